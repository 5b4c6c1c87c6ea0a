/*
 * Logs the seeded user in by opening a server session, runs a real check-cart request for 2 of
 * goods 1001, and builds the order form from its result, waiting until the total, the address and
 * three pay types show. The tests then drive the form: layout, a remark entered through
 * InputMsgActivity, coupon choice, the cancelled result of each pay type, and the contact check.
 * answer plays a started child screen and feeds its result back to the form, and submitWith
 * submits with one pay type and returns the single order the server recorded.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.adapter.CartExpandableAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;
import com.brivavik.brivavik.bean.CouponBean;
import com.brivavik.brivavik.bean.LoginResultBean;
import com.brivavik.brivavik.bean.ShoppingcartOrderBean;
import com.brivavik.brivavik.wxapi.WXPayEntryActivity;
import com.brivavik.server.ShopServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The order form for 2 x goods 1001 bought at once (178 + 21.18 tax + 10 freight), as the seeded user. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderActivityTest {
    /**
     * The user whose orders setUp clears and whose address the form is expected to show.
     */
    static final String USER = "13800000000";
    private ShopServer server;
    private CreateOrderActivity form;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Removing earlier orders lets submitWith treat a count of exactly one as this test's own
        // order.
        server.orders.remove(USER);
        LoginResultBean login = new LoginResultBean();
        login.sid = server.openSession(USER);
        login.userName = USER;
        // Static state shared across the app; tearDown sets it back to null so later tests do not
        // inherit this login.
        BrivaVikApplication.loginResult = login;
        CheckShoppingcartResultBean[] check = new CheckShoppingcartResultBean[1];
        // The one-element array lets the callback lambda hand the result out, and the wait below
        // polls it.
        ApiRequests.startCheckShoppingcartRequest("1001", 2, true, r -> check[0] = (CheckShoppingcartResultBean) r);
        assertTrue(TestSupport.idleUntil(() -> check[0] != null));
        form = Robolectric.buildActivity(CreateOrderActivity.class, new Intent().putExtra("goods", check[0])).setup().get();
        // All three parts are awaited because the tests read the total, submitWith indexes pay
        // rows 0 to 2, and the address name is later checked on the order.
        assertTrue(TestSupport.idleUntil(() -> shows("实付：￥209.18") && text(R.id.order_address_text).startsWith("张三")
                && ((ListView) form.findViewById(R.id.order_pay_types)).getChildCount() == 3));
    }

    @After
    public void tearDown() {
        BrivaVikApplication.loginResult = null;
    }

    private boolean shows(String text) {
        return TestSupport.texts(form.getWindow().getDecorView()).contains(text);
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Starts the screen the form asked for, runs the step on it, and hands its result back to the form. */
    private <T extends Activity> void answer(Class<T> type, java.util.function.Consumer<T> step) {
        // Each call consumes the next started intent; if the form started nothing, asked is null
        // and the following line throws.
        Intent asked = shadowOf(form).getNextStartedActivity();
        assertEquals(type.getName(), asked.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, asked).setup().get();
        step.accept(screen);
        // Delivers the result code and data that the child screen set to the form as an activity
        // result, as the system would after the child finishes.
        shadowOf(form).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * payType is the row index in the pay-type list; 0, 1 and 2 are the rows that the LianLian,
     * Alipay and WeChat tests pick.
     */
    private JSONObject submitWith(int payType) throws Exception {
        ((ListView) form.findViewById(R.id.order_pay_types)).getChildAt(payType).findViewById(R.id.pay_type_box).performClick();
        form.findViewById(R.id.order_submit).performClick();
        // Returns as soon as the server holds one order, so the pay tests can then check that it
        // stays unpaid after the failure.
        assertTrue(TestSupport.idleUntil(() -> server.orders.get(USER) != null && server.orders.get(USER).length() == 1));
        return server.orders.get(USER).getJSONObject(0);
    }

    private void assertFailureShown(String msg) throws Exception {
        // the submit's progress dialog is an AlertDialog too
        assertTrue(TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the start of the message is compared, so any text after it does not matter.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(msg));
        assertEquals("0", server.orders.get(USER).getJSONObject(0).getString("pay_status"));
    }

    @Test
    public void goodsHaveRoom_andTheSubmitBarStaysOnScreen() {
        // Runs pending main-looper work so layout has happened before sizes and positions are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.findViewById(R.id.order_goods_list).getHeight() > 0);
        View submit = form.findViewById(R.id.order_submit);
        int[] at = new int[2];
        submit.getLocationInWindow(at);
        // at[1] is the bar's top in window coordinates; for example, a top of 1700 with a height
        // of 100 ends at 1800, inside a 1920-high window.
        assertTrue(submit.getHeight() > 0 && at[1] + submit.getHeight() <= form.getWindow().getDecorView().getHeight());
    }

    @Test
    public void fillAndSubmit_makesUnpaidOrderWithGoodsRemarkAndShownTotal() throws Exception {
        ListView goods = (ListView) form.findViewById(R.id.order_goods_list);
        goods.setSelection(goods.getCount() - 1); // the merchant's last row holds its remark
        // The remark view is looked up only after the list has drawn that last row.
        assertTrue(TestSupport.idleUntil(() -> form.findViewById(R.id.order_remark) != null));
        form.findViewById(R.id.order_remark).performClick();
        // Types a remark and taps the view with id right so InputMsgActivity sets its result,
        // which answer then returns to the form.
        answer(InputMsgActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.input_msg)).setText("请尽快发货");
            screen.findViewById(R.id.right).performClick();
        });
        assertTrue(TestSupport.idleUntil(() -> shows("请尽快发货")));
        JSONObject order = submitWith(0);
        assertEquals("请尽快发货", order.getString("postscript"));
        assertEquals("1001", order.getJSONArray("goods_info").getJSONObject(0).getString("goods_id"));
        assertEquals(2, order.getJSONArray("goods_info").getJSONObject(0).getInt("buy_number"));
        // The shown total and the server's order_amount_rmb must agree, so the amount ordered is
        // the one displayed.
        assertEquals("实付：￥" + order.getString("order_amount_rmb"), text(R.id.order_total));
        assertEquals("张三", order.getString("accept_name"));
    }

    /** 178 of goods: the shop-wide 100-10 coupon applies, the mother-and-baby 300-30 one does not. */
    /** A merchant with no remark has no key among the kept remarks; a later merchant's is still applied. */
    @Test
    public void keptRemarks_skipAMerchantWithoutOne() throws Exception {
        ShoppingcartOrderBean first = new ShoppingcartOrderBean(), second = new ShoppingcartOrderBean();
        first.iMid = 1;
        second.iMid = 2;
        second.setRemark("请尽快发货");
        // Built directly with two beans, apart from the form's own list, so remark collecting and
        // restoring are tested on their own.
        CartExpandableAdapter orders = new CartExpandableAdapter(form, new ArrayList<>(Arrays.asList(first, second)), null);
        JSONObject kept = orders.collectRemarks();
        // Clearing after collecting shows that the later apply restores the remark from kept and
        // not from the bean itself.
        second.setRemark(null);
        orders.applyRemarks(kept);
        assertEquals("请尽快发货", second.getRemark());
    }

    @Test
    public void chooseCoupon_totalDropsByItsAmount_unusableCannotBeChosen() throws Exception {
        TestSupport.click(form.getWindow().getDecorView(), "选择优惠券");
        answer(CouponSeletorActivity.class, screen -> {
            ListView list = (ListView) screen.findViewById(R.id.coupon_list);
            assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 3));
            // Row 1 is tapped first and must stay unchecked; row 0 is then checked, so exactly one
            // coupon is chosen.
            tap(list, 1);
            tap(list, 0);
            assertFalse(((CouponBean) list.getAdapter().getItem(1)).isChecked);
            assertTrue(((CouponBean) list.getAdapter().getItem(0)).isChecked);
            screen.findViewById(R.id.right).performClick();
        });
        // 209.18 less the 10.00 coupon gives 199.18, which must match both the label and the
        // submitted order.
        assertTrue(TestSupport.idleUntil(() -> shows("实付：￥199.18")));
        assertTrue(shows("已选1张优惠券，共减￥10.00"));
        assertEquals("199.18", submitWith(0).getString("order_amount_rmb"));
    }

    private static void tap(ListView list, int row) {
        View child = list.getChildAt(row);
        // Touches the row's vertical middle; a row with top 120 and height 80 is touched at y 160,
        // x 20.
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, y, 0));
        // One second of looper time lets the tap's click handling run before the next touch or
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void payLianLian_cancelledShowsFailure_orderStaysUnpaid() throws Exception {
        submitWith(0);
        // The failure dialog's message must begin with the cancel text and status code 1006, and
        // the order must stay unpaid.
        assertFailureShown("用户中途取消支付，交易状态码:1006");
    }

    @Test
    public void payAlipay_cancelledShowsFailure_orderStaysUnpaid() throws Exception {
        JSONObject order = submitWith(1);
        assertFailureShown("");
        // The dialog title names the order number taken from the server's copy of the order.
        assertEquals("订单" + order.getString("order_no") + "未支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payWechat_cancelledShowsFailure_orderStaysUnpaid() throws Exception {
        submitWith(2);
        // WeChat answers by starting the app's WXPayEntryActivity, which broadcasts the result.
        Intent[] answer = new Intent[1];
        Intent result = new Intent(WXPayEntryActivity.ACTION_PAY_RESULT);
        // The short-circuit keeps the first intent once it has been found; the wait also requires
        // a receiver registered for the pay-result action, so the broadcast has a listener.
        assertTrue(TestSupport.idleUntil(() -> (answer[0] != null || (answer[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null) && !shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(result).isEmpty()));
        // Only create() is run on WXPayEntryActivity.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).create();
        assertFailureShown("用户取消，交易状态码:-2");
    }

    @Test
    public void contactThatIsNoPhoneNumber_showsTheMessage() {
        EditText contact = (EditText) form.findViewById(R.id.order_contact);
        // The field gets focus, takes a five-digit value, then loses focus; the toast is expected
        // after that sequence.
        contact.requestFocus();
        contact.setText("12345");
        contact.clearFocus();
        assertTrue(TestSupport.idleUntil(() -> "请使用手机号码作为您的联系方式".equals(ShadowToast.getTextOfLatestToast())));
    }
}
