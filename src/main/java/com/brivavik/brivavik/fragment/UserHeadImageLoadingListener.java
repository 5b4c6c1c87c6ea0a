/*
 * Sets MeFragment's avatar from an image loaded by Universal Image Loader. The bitmap goes through
 * BitmapUtils.transform first, and the default logged-in drawable is used when no bitmap results.
 * The fragment keeps the displayed bitmap so the next load can recycle it. Only onLoadingComplete
 * has a body.
 */
package com.brivavik.brivavik.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class UserHeadImageLoadingListener implements ImageLoadingListener {

    final MeFragment fragment;

    UserHeadImageLoadingListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        try {
            if (bitmap != null) {
                // transform may return null, and the second check then falls back to the default
                // drawable.
                bitmap = BitmapUtils.transform(bitmap);
            }
            if (bitmap != null) {
                fragment.mImageView_userhead.setImageBitmap(bitmap);
            } else {
                fragment.mImageView_userhead.setImageResource(R.drawable.user_logo_default_logined);
            }
            // The old bitmap is recycled only after the new image or drawable has replaced it in
            // the view, so the view never draws a recycled bitmap.
            if (fragment.userHeadBitmap != null) {
                fragment.userHeadBitmap.recycle();
            }
            // userHeadBitmap may end up null here, and the next load then skips recycling.
            fragment.userHeadBitmap = bitmap;
        } catch (Exception e) {

        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
