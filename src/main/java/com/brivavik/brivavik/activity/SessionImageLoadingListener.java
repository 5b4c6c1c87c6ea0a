package com.brivavik.brivavik.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the captcha area once its image has loaded; a failed load hides it again, as a failed
 * captcha request does.
 */
class SessionImageLoadingListener extends SimpleImageLoadingListener {
	final SessionImageResponseListener outer;

	SessionImageLoadingListener(SessionImageResponseListener outer) {
		this.outer = outer;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		outer.activity.mCaptchaView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		outer.activity.mGetCode.setVisibility(View.VISIBLE);
		outer.activity.mCaptchaView.setVisibility(View.GONE);
	}
}
