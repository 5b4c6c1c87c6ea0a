package com.brivavik.brivavik.activity;

import android.webkit.JavascriptInterface;

import com.brivavik.brivavik.api.ApiRequests;

/**
 * The page's calls into the app (window.brivavik): buy a goods at once, which opens the order form
 * once the shop has checked it, or put it in the cart, which shows the shop's answer.
 */
class BrowserJsBridge {
    final BrowserActivity activity;

    BrowserJsBridge(BrowserActivity activity) {
        this.activity = activity;
    }

    /** id is a goods id when isGoods, else a sku id. */
    @JavascriptInterface
    public void buy(String id, int num, boolean isGoods) {
        ApiRequests.startCheckShoppingcartRequest(id, num, isGoods, new CheckCartResponseHandler(activity));
    }

    @JavascriptInterface
    public void addCart(String id, int num, boolean isGoods) {
        ApiRequests.startJoinCartRequest(id, num, isGoods, new ErrorMessageResponseHandler(activity));
    }
}
