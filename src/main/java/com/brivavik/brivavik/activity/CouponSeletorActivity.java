/*
 * Reads the coupons already chosen from the intent and shows an empty adapter. It then posts
 * CouponSelectorCheckRunnable to the list and asks for the coupons of the goods, page 1, together
 * with the chosen ids. The response marks each returned coupon whose id matches a chosen one and
 * fills the adapter. Item taps go through the adapter's selectCoupon. The header's right button
 * gathers every checked coupon into the result.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.CouponSelectorAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CouponBean;
import com.brivavik.brivavik.bean.CouponResultBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the coupons of an order: the coupons the order may use and those it may not (shaded),
 * asked for with the order's goods ("goods", JSON text) and the coupons already chosen
 * ("coupons"); "OK" returns the chosen ones.
 */
public class CouponSeletorActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ApiRequests.ResponseCallback {
    private CouponSelectorAdapter adapter;
    private ArrayList<CouponBean> chosen;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_seletor);
        initHeader(findViewById(R.id.header), getString(R.string.coupon_selector_title), getString(R.string.order_dialog_ok), this, this);
        // This may be null when the caller passes no coupons; every loop over it checks chosen !=
        // null first.
        chosen = (ArrayList<CouponBean>) getIntent().getSerializableExtra("coupons");
        adapter = new CouponSelectorAdapter(this, new ArrayList<CouponBean>());
        ListView listView = (ListView) findViewById(R.id.coupon_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // post runs the runnable on the main thread after onCreate has returned, so it sees the
        // list already attached.
        listView.post(new CouponSelectorCheckRunnable(this));
        JSONArray ids = new JSONArray();
        // A null or empty chosen list sends an empty id array.
        for (int i = 0; chosen != null && i < chosen.size(); i++) {
            ids.put(chosen.get(i).id);
        }
        try {
            showProgress();
            // The goods extra must be JSON array text; if it is not, the constructor throws, the
            // request is never sent, and the exception is only logged.
            ApiRequests.startPublicCouponRequest(new JSONObject().put("goods", new JSONArray(getIntent().getStringExtra("goods"))), ids, 1, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The coupons, those chosen before ticked again. */
    @Override
    public void onResponse(BaseResultBean result) {
        dismissProgress();
        // On failure the adapter keeps its empty list and only the server message is shown.
        if (!result.isSuccess()) {
            BrivaVikApplication.showShortMessage(result.msg);
            return;
        }
        ArrayList<CouponBean> coupons = ((CouponResultBean) result).couponBeans;
        for (CouponBean coupon : coupons) {
            for (int i = 0; chosen != null && i < chosen.size(); i++) {
                // The |= keeps a true once it is set, and a coupon the server already sent as
                // checked stays checked. Example: with chosen ids [3, 7], the coupon with id 7
                // becomes checked and the one with id 5 keeps its own flag.
                coupon.isChecked |= chosen.get(i).id == coupon.id;
            }
        }
        adapter.setCoupons(coupons);
        adapter.notifyDataSetChanged();
    }

    /** What the coupons are for, shown the first time the picker opens. */
    void showDescription() {
        new AlertDialog.Builder(this).setMessage(R.string.coupon_selector_desc).setPositiveButton(R.string.order_dialog_ok, null).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's selectCoupon decides how the selection changes; this listener only redraws
        // afterwards.
        adapter.selectCoupon(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the right header button sets a result. Back finishes with no setResult, so the
        // caller gets RESULT_CANCELED and keeps its old coupons.
        if (v.getId() == R.id.right) {
            ArrayList<CouponBean> checked = new ArrayList<CouponBean>();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getCoupon(i).isChecked) {
                    checked.add(adapter.getCoupon(i));
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("coupons", checked));
        }
        finish();
    }
}
