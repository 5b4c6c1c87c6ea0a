/*
 * Opens the in-app browser screen on a fixed tax explanation page when the tax rule link of a cart
 * freight row is clicked.
 */
package com.brivavik.brivavik.adapter;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.activity.BrowserActivity;

class CartTaxRuleClickListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;

    CartTaxRuleClickListener(CartExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Starts the activity from the adapter's context, with the page title and page address
        // passed as extras.
        Intent intent = new Intent(this.adapter.context, BrowserActivity.class);
        intent.putExtra("title", "关税说明");
        intent.putExtra("APP_URL", "http://m.shop.example/about/tax");
        this.adapter.context.startActivity(intent);
    }
}
