/*
 * Parses hand-built JSON replies through ShoppingCartResultBean.parse and StoreResultBean.fromJson
 * to check what the beans fall back to when a figure is an empty string or a list is absent. The
 * cart helper builds a reply with one merchant group whose two totals the test chooses.
 */
package com.brivavik.brivavik.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Replies with a figure or a part missing parse to the beans' defaults, not to a crash. */
@RunWith(RobolectricTestRunner.class)
public class BeansTest {

    /**
     * Keys are unquoted and strings single-quoted, which org.json's lenient parser accepts;
     * coupon_amount is always empty, and both totals are put in as given, so a test can leave
     * either empty.
     */
    private static JSONObject cart(String totalCost, String afterCoupon) throws Exception {
        JSONObject group = new JSONObject("{sum:10,sum_rmb:65,merchant_name:'母婴海外直邮',pre_order_no:'P1',"
                + "currency_info:{s_name:'USD',s_rate:'6.5'},coupon_amount:''}")
                .put("total_cost_rmb", totalCost).put("total_cost_rmb_after_coupon", afterCoupon);
        return new JSONObject().put("code", 0).put("data", new org.json.JSONArray().put(group));
    }

    @Test
    public void cartGroupWithEmptyCouponFigures_fallsBackToTheTotal() throws Exception {
        ShoppingcartOrderBean order = ShoppingCartResultBean.parse(cart("65.00", "")).orderBeans.get(0);
        // An empty coupon amount reads as 0, and an empty after-coupon total takes the full total,
        // 65.
        assertEquals(0f, order.couponAmount, 0f);
        assertEquals(65f, order.totalCostRmbAfterCoupon, 0f);
        // without a total either, the group is malformed
        assertNull(ShoppingCartResultBean.parse(cart("", "")));
    }

    @Test
    public void favouritesWithoutTheirList_parseAsNone() throws Exception {
        // data has the htag and count but no list of favourites; the result must still be a
        // success with an empty list, not null.
        StoreResultBean result = StoreResultBean.fromJson(new JSONObject("{code:0,data:{htag:'h',depreciatecount:0}}"));
        assertTrue(result.isSuccess());
        assertTrue(result.storeBeans.isEmpty());
    }
}
