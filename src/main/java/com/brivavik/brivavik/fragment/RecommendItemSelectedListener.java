/*
 * Keeps the recommendation gallery's page indicator in step with the gallery. Each selected
 * position is passed to the indicator's setSeletion. Having nothing selected leaves the indicator
 * as it was.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;
import android.widget.AdapterView;

import kim.widget.GalleryIndicator;

class RecommendItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final CartRecommendCallback callback;
    final GalleryIndicator indicator;

    RecommendItemSelectedListener(CartRecommendCallback callback, GalleryIndicator galleryIndicator) {
        this.callback = callback;
        indicator = galleryIndicator;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        indicator.setSeletion(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
