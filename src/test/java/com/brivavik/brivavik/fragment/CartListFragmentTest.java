/*
 * Runs the cart page of BrivaVikActivity against the in-process ShopServer for one fixed user.
 * setUp opens a server session for that user and installs an empty app cart. add() puts goods in
 * the server cart and stores the server's reply as the app cart, so the page starts from what the
 * server holds. Tests move the pager to the cart page, find rows by the text they show, then tick,
 * delete, settle or tap recommendations and check both the views and the server cart. tearDown
 * logs out and clears the app cart.
 */
package com.brivavik.brivavik.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.activity.BrivaVikActivity;
import com.brivavik.brivavik.activity.CreateOrderActivity;
import com.brivavik.brivavik.activity.GoodsDetailActivity;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.bean.LoginResultBean;
import com.brivavik.brivavik.bean.ShoppingCartResultBean;
import com.brivavik.server.ShopServer;

import kim.widget.FlingGallery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CartListFragmentTest {
    /**
     * This user's server cart is removed before every test, so totals start from nothing.
     */
    static final String USER = "13900000081";
    private ShopServer server;
    private BrivaVikActivity activity;

    /** Logs in with an empty cart; the app cart is the server's answer to each add, as after goods detail. */
    @Before
    public void setUp() {
        server = TestSupport.server();
        server.carts.remove(USER);
        LoginResultBean login = new LoginResultBean();
        // Logs in without LoginActivity: the sid comes straight from a server session opened for
        // USER.
        login.sid = server.openSession(USER);
        login.userName = USER;
        BrivaVikApplication.loginResult = login;
        BrivaVikApplication.setCart(new ShoppingCartResultBean());
    }

    @After
    public void tearDown() {
        BrivaVikApplication.loginResult = null;
        BrivaVikApplication.setCart(null);
    }

    /**
     * Public and static so that other tests can fill the cart the same way; it idles until any
     * reply arrives and then makes that reply the app cart.
     */
    public static void add(String skuId, int num) {
        ShoppingCartResultBean[] reply = new ShoppingCartResultBean[1];
        ApiRequests.startJoinCartRequest(skuId, num, false, r -> reply[0] = (ShoppingCartResultBean) r);
        assertTrue(TestSupport.idleUntil(() -> reply[0] != null));
        BrivaVikApplication.setCart(reply[0]);
    }

    /**
     * Page 2 of the main pager is the cart; the decor view is returned so rows can be searched by
     * text.
     */
    private View openCart() {
        activity = Robolectric.setupActivity(BrivaVikActivity.class);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        return activity.getWindow().getDecorView();
    }

    /** The cart row (check box and goods view) that shows the text. */
    public static View row(View root, String text) {
        View v = TestSupport.find(root, text);
        while (v.findViewById(R.id.goods_check) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Searches every text under the decor view, not only the list, so merchant headers and the
     * settle button count too.
     */
    private boolean shows(String text) {
        return TestSupport.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Two sizes of milk powder (merchant 1: 178 + 11.9% tax + 10 freight) and chocolate (merchant 3: 39 + 8). */
    @Test
    public void showsGoodsByMerchantWithTotals_untickingOneChangesThem() throws Exception {
        // Expected total: the milk powder's 178 plus 11.9% tax (21.18) plus 10 freight is 209.18,
        // and the chocolate's 39 plus 8 is 47, together 256.18; 结算(3) counts the three pieces.
        add("100101", 2);
        add("104001", 1);
        View root = openCart();
        assertTrue(TestSupport.idleUntil(() -> shows("合计：￥256.18")));
        assertTrue(shows("母婴海外直邮") && shows("进口食品馆") && shows("结算(3)"));
        // Unticking the chocolate leaves only the milk powder group: 256.18 - 47 = 209.18, and two
        // pieces.
        row(root, "乐天 巧克力零食 200g").findViewById(R.id.goods_check).performClick();
        assertTrue(TestSupport.idleUntil(() -> shows("合计：￥209.18")));
        assertTrue(shows("结算(2)"));
        // The tick is sent to the server: the second entry in the user's server cart, the
        // chocolate added second, now has is_checked 0.
        assertEquals(0, server.carts.get(USER).getJSONObject(1).getInt("is_checked"));
    }

    @Test
    public void deleteByButtonAndByLongPress_leavesServerCartAndList() throws Exception {
        add("100101", 1);
        add("104001", 1);
        add("104101", 1);
        View root = openCart();
        assertTrue(TestSupport.idleUntil(() -> shows("乐天 巧克力零食 200g")));
        View goods = row(root, "乐天 巧克力零食 200g");
        // The row's delete button is reached by clicking its edit button first.
        goods.findViewById(R.id.cart_goods_edit).performClick();
        goods.findViewById(R.id.cart_goods_delete).performClick();
        assertTrue(TestSupport.idleUntil(() -> !shows("乐天 巧克力零食 200g")));
        assertEquals(2, server.carts.get(USER).length());

        // Second path: a long press on the goods view opens a confirm dialog whose button deletes.
        row(root, "雀巢 咖啡 100g").findViewById(R.id.goods_view).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cart_delete_confirm).performClick();
        assertTrue(TestSupport.idleUntil(() -> !shows("雀巢 咖啡 100g")));
        // Only the milk powder, which was added first, is left on the server.
        assertEquals("product-100101", server.carts.get(USER).getJSONObject(0).getString("combine_id"));
        assertEquals(1, server.carts.get(USER).length());
    }

    @Test
    public void emptyCart_showsAdAndRecommendations_tapOpensThatGoods() {
        View root = openCart();
        // With nothing in the cart, the page shows the ad text and the recommendation block in
        // place of a list.
        assertTrue(TestSupport.idleUntil(() -> shows("去逛逛今日特卖")
                && root.findViewById(R.id.recommend_view).getVisibility() == View.VISIBLE));
        FlingGallery gallery = (FlingGallery) root.findViewById(R.id.cart_recommend);
        // A finger lifted in the third quarter of the row picks its third goods.
        float x = BrivaVikApplication.getShortSide() * 2.5f / 4;
        long now = SystemClock.uptimeMillis();
        // For a 480 px short side, x is 480 * 2.5 / 4 = 300, which lies between 240 and 360, in
        // the third quarter.
        gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        // The item click passes position 0, yet the started detail is expected to be adapter item
        // 2, so the gallery is expected to choose by the x of the lifted finger.
        gallery.performItemClick(gallery.getChildAt(0), 0, 0);
        GoodsBean third = (GoodsBean) gallery.getAdapter().getItem(2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(third.spuId, next.getStringExtra("goods_id"));
        // The extra marks that the detail was opened from the cart.
        assertTrue(next.getBooleanExtra("is_from_shoppingcart", false));
    }

    @Test
    public void settle_opensOrderFormWithTickedGoodsAndTotals() {
        add("100101", 2);
        View root = openCart();
        // Two pieces of milk powder: 178 + 21.18 tax + 10 freight = 209.18, the group total
        // expected on the order form.
        assertTrue(TestSupport.idleUntil(() -> shows("结算(2)")));
        root.findViewById(R.id.cart_settle).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        // The form receives the ticked goods as a Serializable bean under the key goods.
        CheckShoppingcartResultBean goods = (CheckShoppingcartResultBean) next.getSerializableExtra("goods");
        assertEquals(2, goods.orderBeans.get(0).shoppingcartGoodsBeans.get(0).count);
        assertEquals(209.18f, goods.orderBeans.get(0).totalCostRmbAfterCoupon, 0.001f);
        // Settling leaves the cart list filled.
        assertFalse(((ListView) root.findViewById(R.id.cart_list)).getAdapter().isEmpty());
    }

    @Test
    public void cartBadge_showsCountOnReturn_goesWhenCartEmptied() {
        // Built through a controller so that the test can stop and restart the activity, as when
        // the user leaves and comes back.
        ActivityController<BrivaVikActivity> main = Robolectric.buildActivity(BrivaVikActivity.class).setup();
        activity = main.get();
        TextView badge = (TextView) activity.findViewById(R.id.cart_number);
        assertEquals(View.GONE, badge.getVisibility());
        // Goods are added while the activity is stopped, so the badge is expected to change on the
        // restart and resume that follow.
        main.pause().stop();
        add("104001", 2);
        main.restart().start().resume();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge shows the piece count: 2 for two chocolates.
        assertEquals("2", badge.getText().toString());

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        View root = activity.getWindow().getDecorView();
        assertTrue(TestSupport.idleUntil(() -> shows("乐天 巧克力零食 200g")));
        View goods = row(root, "乐天 巧克力零食 200g");
        goods.findViewById(R.id.cart_goods_edit).performClick();
        goods.findViewById(R.id.cart_goods_delete).performClick();
        // Deleting the only goods empties the cart, and the badge hides again without a restart.
        assertTrue(TestSupport.idleUntil(() -> badge.getVisibility() == View.GONE));
    }
}
