/*
 * Tests for the stand-alone cart screen. It reuses CartListFragmentTest's setup and teardown for
 * the logged-in session and cart, and its `add` and `row` helpers. `open` must run before `shows`,
 * since it sets the activity field that `shows` reads. The tests cover totals and ticking, the
 * empty cart's ad and recommendation row, and settling into the order form.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.fragment.CartListFragmentTest;

import kim.widget.FlingGallery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stand-alone cart loads the user's cart from the server itself. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {
    /**
     * An instance of the other test class, kept only for its setUp and tearDown.
     */
    private final CartListFragmentTest login = new CartListFragmentTest();
    private ShoppingCartActivity activity;

    @Before
    public void setUp() {
        login.setUp();
    }

    @After
    public void tearDown() {
        login.tearDown();
    }

    private View open() {
        activity = Robolectric.setupActivity(ShoppingCartActivity.class);
        return activity.getWindow().getDecorView();
    }

    private boolean shows(String text) {
        return TestSupport.texts(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void showsCartWithTotals_untickingOneChangesThem() {
        CartListFragmentTest.add("100101", 2);
        CartListFragmentTest.add("104001", 1);
        View root = open();
        // With two of 100101 and one of 104001, the total is expected to be ￥256.18 across two
        // merchants.
        assertTrue(TestSupport.idleUntil(() -> shows("合计：￥256.18")));
        assertTrue(shows("购物车(3)") && shows("母婴海外直邮") && shows("进口食品馆"));
        // Unticking the 100101 row leaves the single 104001 item, expected to total ￥47.00 with
        // "结算(1)".
        CartListFragmentTest.row(root, "美素佳儿 婴儿配方奶粉1段 400g").findViewById(R.id.goods_check).performClick();
        assertTrue(TestSupport.idleUntil(() -> shows("合计：￥47.00")));
        assertTrue(shows("结算(1)"));
    }

    @Test
    public void emptyCart_showsAdAndRecommendations_tapOpensThatGoods() {
        View root = open();
        assertTrue(TestSupport.idleUntil(() -> shows("去逛逛今日特卖")
                && root.findViewById(R.id.recommend_view).getVisibility() == View.VISIBLE));
        FlingGallery gallery = (FlingGallery) root.findViewById(R.id.cart_recommend);
        // The row holds four goods: a finger lifted in its last quarter picks the fourth.
        float x = BrivaVikApplication.getShortSide() * 3.5f / 4;
        long now = SystemClock.uptimeMillis();
        // For example, a short side of 1080 px gives x = 945, inside the last quarter (810 to
        // 1080). The lift at that x precedes the item click, and item 3's `spuId` is then the
        // expected `goods_id`.
        gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        gallery.performItemClick(gallery.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((GoodsBean) gallery.getAdapter().getItem(3)).spuId, next.getStringExtra("goods_id"));
    }

    @Test
    public void settle_opensOrderFormWithTickedGoodsAndTotals() {
        // Three of 104001 at 39.00 each make the order checked below.
        CartListFragmentTest.add("104001", 3);
        View root = open();
        assertTrue(TestSupport.idleUntil(() -> shows("结算(3)")));
        // Settling passes the ticked goods to CreateOrderActivity in the serializable `goods`
        // extra.
        root.findViewById(R.id.cart_settle).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        CheckShoppingcartResultBean goods = (CheckShoppingcartResultBean) next.getSerializableExtra("goods");
        // The description names the first goods and the item count, 3.
        assertEquals("乐天 巧克力零食 200g等3件商品", goods.getGoodsDescription());
        // 3 x 39.00 = 117 reaches the merchant's free freight (99).
        assertEquals(117f, goods.orderBeans.get(0).totalCostRmbAfterCoupon, 0.001f);
    }
}
