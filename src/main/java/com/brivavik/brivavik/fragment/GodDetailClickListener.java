/*
 * Opens GoodsDetailActivity for the fragment's goods. The goods bean is passed under "goods" and
 * its skuId under "sku_id", and the activity is started from the fragment's host activity.
 */
package com.brivavik.brivavik.fragment;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.activity.GoodsDetailActivity;

class GodDetailClickListener implements View.OnClickListener {
    final GodFragment fragment;

    GodDetailClickListener(GodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goods", fragment.goods);
        intent.putExtra("sku_id", fragment.goods.skuId);
        fragment.getActivity().startActivity(intent);
    }
}
