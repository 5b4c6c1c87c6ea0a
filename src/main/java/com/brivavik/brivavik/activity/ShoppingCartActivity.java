/*
 * Cart screen fed by three requests sent together in onCreate: the cart, the empty-cart ad and
 * random hot goods for the recommendation gallery. Ticking goods reaches onVisibleChange, which
 * sends the ticked ids and types to the check request. submitRequestBack turns
 * mCheckShoppingcartResultBean into the total and the settle count. The same check request with
 * another callback serves the submit path, and the settle button hands the last check result to
 * CreateOrderActivity. setShoppingcartTitle switches between the empty view and the cart content.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.CartListAdapter;
import com.brivavik.brivavik.adapter.GoodsGridAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;
import com.brivavik.brivavik.bean.ShoppingcartOrderBean;
import com.brivavik.brivavik.view.ShoppingcartGoodsView;

import org.json.JSONObject;

import kim.widget.FlingGallery;

/**
 * The stand-alone cart, opened from goods detail: loads the cart, checks the ticked goods for
 * their totals, settles; when empty, an ad link and recommended goods.
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener, ShoppingcartGoodsView.ActionVisibilityListener {
    CheckShoppingcartResultBean mCheckShoppingcartResultBean;
    /**
     * Lock taken around each check request in onVisibleChange.
     */
    final Object mILock = new Object();
    CartListAdapter mOrderAdapter;
    ListView mPinnedSectionListView;
    View.OnClickListener adAreaClickListener;
    GoodsGridAdapter mRecommendAdapter;
    int childIndex;
    private boolean editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        initHeader(findViewById(R.id.header), getString(R.string.cart_name), null, this, null);
        mPinnedSectionListView = (ListView) findViewById(R.id.cart_list);
        mOrderAdapter = new CartListAdapter(this);
        mOrderAdapter.setChangeListener(new ShoppingCartAdapterListener(this));
        mOrderAdapter.setHideScrollViewListener(new ShoppingCartViewListener(this));
        mOrderAdapter.setVisibleChangeListener(this);
        mPinnedSectionListView.setAdapter(mOrderAdapter);
        adAreaClickListener = new EmptyCartClickListener(this);
        FlingGallery gallery = (FlingGallery) findViewById(R.id.cart_recommend);
        gallery.setOnTouchListener(new CartTouchListener(this));
        gallery.setOnItemClickListener(new RecommendItemClickListener(this));
        findViewById(R.id.cart_settle).setOnClickListener(this);
        findViewById(R.id.cart_title).setVisibility(View.GONE);
        // Progress is shown for the cart load only, while the ad and recommendation requests run
        // alongside.
        showProgress();
        ApiRequests.startCartRequest(new ShoppingCartResponseHandler(this));
        ApiRequests.startAdRequest("shoppingcart_empty", new EmptyCartAdResponseHandler(this));
        ApiRequests.startRandomHotRequest(new RecommendLoadCallback(this));
    }

    void showCheckProgress() {
        showProgress();
    }

    /**
     * Both check methods send the same request. Only the callback differs: CartChangeCheckCallback
     * here, CartSubmitResultCallback in checkOrderToSubmit.
     */
    void checkOrderForChange(JSONObject ids, JSONObject types) {
        ApiRequests.startSubmitCartRequest(String.valueOf(ids), String.valueOf(types), new CartChangeCheckCallback(this));
    }

    void checkOrderToSubmit(JSONObject ids, JSONObject types) {
        ApiRequests.startSubmitCartRequest(String.valueOf(ids), String.valueOf(types), new CartSubmitResultCallback(this));
    }

    /** Shows the totals of the ticked goods from mCheckShoppingcartResultBean. */
    void submitRequestBack() {
        float total = 0;
        int count = 0;
        if (mCheckShoppingcartResultBean != null && mCheckShoppingcartResultBean.orderBeans != null) {
            for (ShoppingcartOrderBean order : mCheckShoppingcartResultBean.orderBeans) {
                // Two orders at 30.5 and 12 after coupons, with 2 and 1 ticked goods, give a total
                // of 42.5 and a count of 3. A missing result gives 0 and 0.
                total += order.totalCostRmbAfterCoupon;
                count += order.getCheckedCount();
            }
        }
        ((TextView) findViewById(R.id.cart_total)).setText(getString(R.string.cart_total, total));
        TextView settle = (TextView) findViewById(R.id.cart_settle);
        settle.setText(getString(R.string.cart_settle, count));
        // With nothing ticked, settling is disabled.
        settle.setEnabled(count > 0);
    }

    /** Title with the goods count; an empty cart shows the ad link and recommendations. */
    void setShoppingcartTitle(int count) {
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.cart_title, count));
        // Zero shows the empty view with the ad and recommendations and hides the list.
        findViewById(R.id.cart_empty).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.cart_content).setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    void refreshOrderCheckBox() {
        // Redraws the rows so their boxes follow the cart state.
        mOrderAdapter.notifyDataSetChanged();
    }

    /** Edit mode ends after each cart reply. */
    void showEdit(boolean edit) {
        editing = edit;
    }

    /** A ticked or unticked box (view null) re-checks the ticked goods for their totals. */
    @Override
    public void onVisibleChange(ShoppingcartGoodsView view, int visibility) {
        // A VISIBLE change skips the check but still refreshes the title below.
        if (view == null || visibility == View.INVISIBLE) {
            synchronized (mILock) {
                showCheckProgress();
                // The ids and types come from the app-wide cart held by BrivaVikApplication.
                checkOrderForChange(BrivaVikApplication.getCart().getCheckedIds(), BrivaVikApplication.getCart().getCheckedTypes());
            }
        }
        setShoppingcartTitle(BrivaVikApplication.getCart().getGoodsCount());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cart_settle:
                // Until a check reply exists, settling does nothing. The whole result is handed on
                // as the goods extra.
                if (mCheckShoppingcartResultBean != null) {
                    Intent intent = new Intent(this, CreateOrderActivity.class);
                    intent.putExtra("goods", mCheckShoppingcartResultBean);
                    startActivity(intent);
                }
                break;
        }
    }
}
