/*
 * Shows the order form for the priced goods passed as "goods", grouped by merchant. It loads the
 * addresses through CreateOrderAddressCallback and the payment types into this activity's
 * onResponse. The remark, address and coupon pickers come back through onActivityResult, keyed by
 * request code. A new coupon choice prices the goods again through
 * CreateOrderShoppingcartCallback. Submit needs an address and sends the contact, payment id,
 * remarks, goods, coupon ids and the fixed timeKey. The pay handlers, the WeChat callback and the
 * broadcast receiver are each given this activity, which is why the state fields are
 * package-visible.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.CartExpandableAdapter;
import com.brivavik.brivavik.adapter.PaymentTypeAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.AddressBean;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;
import com.brivavik.brivavik.bean.CouponBean;
import com.brivavik.brivavik.bean.OrderResultBean;
import com.brivavik.brivavik.bean.PaymentBean;
import com.brivavik.brivavik.bean.PaymentListBean;
import com.brivavik.brivavik.bean.ShoppingcartGoodsBean;
import com.brivavik.brivavik.bean.ShoppingcartOrderBean;
import com.brivavik.brivavik.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order form for the goods of a cart check or a direct buy ("goods"): address, contact,
 * remarks per merchant, pay type, coupons; submit makes the order and pays it by the chosen class.
 * The payment list comes back to the screen itself.
 */
public class CreateOrderActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ApiRequests.ResponseCallback {
    /**
     * These codes tell the three pickers apart in onActivityResult. A REQUEST_REMARK result
     * carries the extras "groupId" and "msg".
     */
    static final int REQUEST_REMARK = 1001, REQUEST_ADDRESS = 1002, REQUEST_COUPON = 1003;

    /**
     * mPayType is the payment id sent as payment_id, payClass is the type string of that payment,
     * and msgJson holds the remarks collected before a re-pricing request.
     */
    OrderResultBean mOrderResultBean;
    AddressBean mAddressBean;
    CheckShoppingcartResultBean mCheckShoppingcartResultBean;
    CartExpandableAdapter mOrderGoodsListAdapter;
    JSONObject msgJson;
    String payClass;
    int mPayType;
    PaymentTypeAdapter payTypeAdapter;
    IWXAPI msgApi;
    private CreateOrderResultReceiver payResultReceiver;
    /** The coupons chosen in the coupon picker. */
    private ArrayList<CouponBean> coupons = new ArrayList<CouponBean>();
    /** The same for every submit of this form, so a second submit is answered "already made" (400). */
    private final long timeKey = System.currentTimeMillis();
    private ExpandableListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        initHeader(findViewById(R.id.header), getString(R.string.order_create_title), null, this, null);
        // The "goods" extra must be present, because its orderBeans are used straight away by the
        // adapter and by initCoupon.
        mCheckShoppingcartResultBean = (CheckShoppingcartResultBean) getIntent().getSerializableExtra("goods");
        // The WXAPI is created with a null app id.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        listView = (ExpandableListView) findViewById(R.id.order_goods_list);
        mOrderGoodsListAdapter = new CartExpandableAdapter(this, mCheckShoppingcartResultBean.orderBeans, null);
        mOrderGoodsListAdapter.setRemarkClickListener(new RemarkClickListener(this));
        listView.setAdapter(mOrderGoodsListAdapter);
        // Every merchant group is expanded, so all goods are visible without a tap.
        expandAll();
        payTypeAdapter = new PaymentTypeAdapter(this, new ArrayList<PaymentBean>());
        payTypeAdapter.setClickListener(new PayTypeClickListener(this));
        ((ListView) findViewById(R.id.order_pay_types)).setAdapter(payTypeAdapter);
        findViewById(R.id.order_address_sel_btn).setOnClickListener(this);
        findViewById(R.id.order_coupon_row).setOnClickListener(this);
        findViewById(R.id.order_submit).setOnClickListener(this);
        findViewById(R.id.order_contact).setOnFocusChangeListener(this);
        // coupons is still empty here, so the row shows the "choose" text and the total comes from
        // the goods as passed in.
        initCoupon();
        // The address and payment requests run at the same time, and their answers can arrive in
        // either order.
        ApiRequests.startAddressListFirstPageRequest(new CreateOrderAddressCallback(this));
        ApiRequests.startPaymentListRequest(null, this);
    }

    private void expandAll() {
        for (int i = 0; i < mOrderGoodsListAdapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    /** The payment list: the first pay type is chosen until another is tapped. */
    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            ArrayList<PaymentBean> payments = ((PaymentListBean) result).getPayments();
            payTypeAdapter.setPayments(payments);
            // If the payment list is empty, mPayType stays 0 and payClass stays null, so a later
            // submit sends payment_id 0.
            if (!payments.isEmpty()) {
                payTypeAdapter.selectPosition(0);
                mPayType = payments.get(0).id;
                payClass = payments.get(0).type;
            }
            payTypeAdapter.notifyDataSetChanged();
        } else {
            BrivaVikApplication.showShortMessage(result.msg);
        }
    }

    void setAddressValues(AddressBean address) {
        ((TextView) findViewById(R.id.order_address_text)).setText(address.acceptName + "  " + address.mobile + "\n"
                + address.provinceName + address.cityName + address.areaName + address.address);
        EditText contact = (EditText) findViewById(R.id.order_contact);
        // The contact field is filled only when it is empty, so a number the user typed is kept
        // when another address is picked.
        if (contact.length() == 0) {
            contact.setText(address.mobile);
        }
    }

    /** The coupon row and the amount to pay, from the latest priced goods. */
    void initCoupon() {
        // Both sums run over all merchant orders. Example: orders with totalCostRmbAfterCoupon
        // 30.5 and 20 give a total of 50.5, and their couponAmount values are added the same way.
        float couponAmount = 0, total = 0;
        for (ShoppingcartOrderBean order : mCheckShoppingcartResultBean.orderBeans) {
            couponAmount += order.couponAmount;
            total += order.totalCostRmbAfterCoupon;
        }
        ((TextView) findViewById(R.id.order_coupon_row)).setText(coupons.isEmpty() ? getString(R.string.order_coupon_choose)
                : getString(R.string.order_coupon_chosen, coupons.size(), couponAmount));
        ((TextView) findViewById(R.id.order_total)).setText(getString(R.string.order_total, total));
        // The groups are expanded again because the goods may have changed after a re-pricing.
        expandAll();
    }

    Handler createHandler() {
        return new CreateOrderPayHandler(this);
    }

    Handler createAlipayHandler() {
        return new AlipayResultHandler(this);
    }

    void payWechat() {
        ApiRequests.getWeixinParam(mOrderResultBean.orderNo, new WechatPayCallback(this));
    }

    /**
     * The null check registers the receiver at most once per activity, however many WeChat
     * payments are tried; onDestroy unregisters it.
     */
    void registerWechatPayResultBrocate() {
        if (payResultReceiver == null) {
            payResultReceiver = new CreateOrderResultReceiver(this);
            register(payResultReceiver, WXPayEntryActivity.ACTION_PAY_RESULT);
        }
    }

    /** Paid: the order is shown. */
    void toSucceedResult(String orderNo, String price) {
        BrivaVikApplication.showShortMessage(getString(R.string.order_pay_success) + " ￥" + price);
        startActivity(new Intent(this, OrderDetailActivity.class).putExtra("goods_no", orderNo));
        finish();
    }

    /** Not paid: the reason is shown; the order stays unpaid, and submit pays it again. */
    void toFailedResult(String msg, String orderNo) {
        new AlertDialog.Builder(this).setTitle(getString(R.string.order_pay_failed, orderNo)).setMessage(msg)
                .setPositiveButton(R.string.order_dialog_ok, null).show();
    }

    /** The goods of the form: [{combine_id, type, id, num}]. */
    private JSONArray goodsInfo() throws JSONException {
        JSONArray goods = new JSONArray();
        for (ShoppingcartOrderBean order : mCheckShoppingcartResultBean.orderBeans) {
            for (ShoppingcartGoodsBean line : order.shoppingcartGoodsBeans) {
                // A simple line is sent with type "goods" and any other line with "product". Each
                // line becomes one object, so a merchant with two lines adds two entries.
                goods.put(new JSONObject().put("combine_id", line.combineId).put("type", line.isSimple ? "goods" : "product")
                        .put("id", line.id).put("num", line.count));
            }
        }
        return goods;
    }

    private JSONArray couponIds() {
        JSONArray ids = new JSONArray();
        for (CouponBean coupon : coupons) {
            ids.put(coupon.id);
        }
        return ids;
    }

    private void submit() throws JSONException {
        // Without an address only a message is shown, and no request or progress starts.
        if (mAddressBean == null) {
            BrivaVikApplication.showShortMessage(getString(R.string.order_address_none));
            return;
        }
        JSONObject orderInfo = new JSONObject().put("address_no", mAddressBean.addressNo)
                .put("contact", ((EditText) findViewById(R.id.order_contact)).getText().toString())
                .put("payment_id", mPayType).put("remarks", mOrderGoodsListAdapter.collectRemarks());
        showProgress();
        // The same timeKey goes with every submit from this form, and the answer goes to
        // CreateOrderSubmitCallback.
        ApiRequests.startOrderSubmitRequest(orderInfo, goodsInfo(), couponIds(), timeKey, new CreateOrderSubmitCallback(this));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast holds because only order_contact gets this focus listener.
        String contact = ((EditText) v).getText().toString();
        // A number is checked only when the field loses focus and is not empty;
        // PhoneContactCallback gets the answer.
        if (!hasFocus && contact.length() > 0) {
            ApiRequests.startValidMobileNumRequest(contact, new PhoneContactCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.order_address_sel_btn:
                    startActivityForResult(new Intent(this, AddressListActivity.class), REQUEST_ADDRESS);
                    break;
                case R.id.order_coupon_row:
                    // The goods travel as JSON text, and the coupons as the Serializable ArrayList
                    // that the picker reads as "coupons".
                    startActivityForResult(new Intent(this, CouponSeletorActivity.class)
                            .putExtra("goods", goodsInfo().toString()).putExtra("coupons", coupons), REQUEST_COUPON);
                    break;
                case R.id.order_submit:
                    submit();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one with no data leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_REMARK) {
            // A missing groupId falls back to group 0.
            mOrderGoodsListAdapter.getCartOrder(data.getIntExtra("groupId", 0)).setRemark(data.getStringExtra("msg"));
            mOrderGoodsListAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_ADDRESS) {
            // The picked address replaces mAddressBean, which is what lets submit go ahead.
            mAddressBean = (AddressBean) data.getSerializableExtra("address");
            setAddressValues(mAddressBean);
        } else if (requestCode == REQUEST_COUPON) {
            // The goods are priced again with the chosen coupons; the remarks are kept.
            coupons = (ArrayList<CouponBean>) data.getSerializableExtra("coupons");
            msgJson = mOrderGoodsListAdapter.collectRemarks();
            try {
                showProgress();
                ApiRequests.startPreOrderSubmitRequest(new JSONObject().put("coupon_ids", couponIds()),
                        new JSONObject().put("goods", goodsInfo()), new CreateOrderShoppingcartCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only a receiver that was registered is unregistered, because unregisterReceiver throws
        // for one that was never registered.
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
        super.onDestroy();
    }
}
