/*
 * Full-screen gallery that takes the photo_urls list and a start position from its intent and
 * shows them in a FlingGallery through GalleryImageAdapter.
 */
package com.brivavik.brivavik.activity;

import android.os.Bundle;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.GalleryImageAdapter;
import com.brivavik.brivavik.base.BaseActivity;

import java.util.ArrayList;

import kim.widget.FlingGallery;

/**
 * The goods pictures, full screen, opened at the tapped one; a swipe moves to the next.
 */
public class PhotoDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("photo_urls");
        GalleryImageAdapter adapter = new GalleryImageAdapter(this);
        adapter.setImageUrls(urls);
        FlingGallery gallery = (FlingGallery) findViewById(R.id.photo_detail_gallery);
        gallery.setAdapter(adapter);
        if (adapter.getCount() > 0) {
            // Guarded by the count check. The modulo keeps the start in range, so position 5 with
            // 3 photos opens the third.
            gallery.setSelection(getIntent().getIntExtra("position", 0) % adapter.getCount());
        }
    }
}
