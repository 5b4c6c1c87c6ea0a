/*
 * Keeps the photo indicator in step with the gallery item that is currently selected.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final GoodsDetailOneFragment fragment;

    GalleryItemSelectedListener(GoodsDetailOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The modulo wraps the gallery position into the dot range, so position 7 with 3 photos
        // selects dot 1. photoUrls must not be empty.
        fragment.mGalleryIndicator.setSeletion(position % fragment.photoUrls.size());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
