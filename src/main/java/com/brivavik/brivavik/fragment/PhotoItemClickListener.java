/*
 * Opens the full-screen photo viewer at the tapped position, passing along all of
 * GoodsDetailOneFragment's photo URLs, and logs the tap.
 */
package com.brivavik.brivavik.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivavik.brivavik.activity.PhotoDetailActivity;
import com.brivavik.brivavik.utils.EventTracker;

import java.util.ArrayList;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsDetailOneFragment fragment;

    PhotoItemClickListener(GoodsDetailOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while photoUrls is null or empty.
        if (fragment.photoUrls != null && fragment.photoUrls.size() > 0) {
            EventTracker.onEvent(fragment.getActivity(), "th_gooddetails_big_pic_click");
            Intent intent = new Intent(fragment.activity, PhotoDetailActivity.class);
            intent.putExtra("position", position);
            // The cast requires photoUrls to be an ArrayList at runtime; any other List type would
            // throw ClassCastException.
            intent.putStringArrayListExtra("photo_urls", (ArrayList<String>) fragment.photoUrls);
            fragment.startActivity(intent);
        }
    }
}
