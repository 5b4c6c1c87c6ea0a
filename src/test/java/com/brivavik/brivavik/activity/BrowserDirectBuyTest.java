/*
 * Opens BrowserActivity, takes the object it registered on its WebView as the "brivavik"
 * JavaScript interface, and calls buy on it as page script would. It then checks that
 * CreateOrderActivity starts with a goods bean describing that purchase.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An H5 page's buy call (window.brivavik.buy). */
@RunWith(RobolectricTestRunner.class)
public class BrowserDirectBuyTest {

    @Test
    public void buyFromPage_opensOrderFormForThatGoods() {
        TestSupport.server();
        // The URL points at an image on the test server; only the bridge is used, not the page
        // content.
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra("APP_URL", TestSupport.server().host() + "/img/ad.png")).setup().get();
        BrowserJsBridge bridge = (BrowserJsBridge) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("brivavik");
        // Goods "1041", quantity 2, third argument true.
        bridge.buy("1041", 2, true);
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the first intent found, since each
        // getNextStartedActivity call removes the intent it returns.
        assertTrue(TestSupport.idleUntil(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
        assertEquals(CreateOrderActivity.class.getName(), next[0].getComponent().getClassName());
        CheckShoppingcartResultBean goods = (CheckShoppingcartResultBean) next[0].getSerializableExtra("goods");
        assertEquals("雀巢 咖啡 100g等2件商品", goods.getGoodsDescription());
        assertEquals(118f, goods.orderBeans.get(0).totalCostRmbAfterCoupon, 0.001f);
    }
}
