/*
 * Shows one goods in two pages stacked in a DragLayout: a first fragment with pictures and buying,
 * and a second with the detail. The tab and the more button switch between the two pages, and a
 * spec panel holds the spec rows and a quantity. onCreate adds or recovers the two fragments, and
 * onPostCreate binds the views and starts one load, by sku id when known or else by goods id.
 * Package-private methods such as setProductValues, showCanBuyTips and changeStore update the
 * screen from mGoodsDetailResultBean. The callback objects created here all receive this activity.
 * Favourite and add-to-cart both send a logged-out user to login first.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.bean.GoodsDetailNewResultBean;
import com.brivavik.brivavik.fragment.GoodsDetailOneFragment;
import com.brivavik.brivavik.fragment.GoodsDetailSecondFragment;
import com.brivavik.brivavik.view.DragLayout;
import com.brivavik.brivavik.view.NumberView;
import com.brivavik.brivavik.view.ParamsView;

import butterknife.ButterKnife;

/**
 * The goods page: page 1 (pictures, price, specs, hot picks) and, dragged up, page 2 (detail
 * tabs); the spec panel with the quantity; favourite and add to cart.
 */
public class GoodsDetailActivity extends BaseActivity {
    /**
     * Starts as an empty bean, not null, so store and getGoodsDetail can read it before any load.
     */
    GoodsDetailNewResultBean mGoodsDetailResultBean = new GoodsDetailNewResultBean();
    /**
     * Set only at the end of setProductValues.
     */
    boolean isLoadSucceed;
    GoodsDetailOneFragment goodsFragment;
    GoodsDetailSecondFragment detailFragment;
    /**
     * The entry of bean.skus whose id is mSkuId, or null when none matches; its values list the
     * chosen value of each spec in spec order.
     */
    GoodsDetailNewResultBean.SkuBean mCurGoodsParamsMapBean;
    /**
     * True while a favourite add or remove is out; store refuses a second request meanwhile.
     */
    boolean mIsStoreRequest;
    View mParamsContentView;
    /**
     * Empty until setProductValues builds one row per spec.
     */
    ParamsView[] mParamsViews = new ParamsView[0];
    /**
     * Empty until a detail is loaded; cart and favourite requests send it.
     */
    String mSkuId = "";
    /**
     * Shared by both load requests, so a sku-id load and a goods-id load are answered by the same
     * handler.
     */
    ApiRequests.ResponseCallback mServerListener = new GoodsDetailLoadCallback(this);

    // Bound by GoodsDetailActivity$$ViewBinder.
    TextView info;
    Button mJoinCartButton;
    Button mParamsJoinCartButton;
    TextView mTextView_IsCanBuyTips;
    TextView mStoreView;
    TextView mCartNumView;
    TextView mDetailTab;

    private LinearLayout mParamsContainer;
    private NumberView mNumberView;
    private DragLayout mDragLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        FragmentManager fm = getSupportFragmentManager();
        // On a fresh start both fragments are created. After recreation the fragment manager has
        // already restored them, so they are found by container id instead of being added twice.
        if (savedInstanceState == null) {
            goodsFragment = new GoodsDetailOneFragment();
            detailFragment = new GoodsDetailSecondFragment();
            fm.beginTransaction().add(R.id.goods_detail_page1, goodsFragment).add(R.id.goods_detail_page2, detailFragment).commit();
        } else {
            goodsFragment = (GoodsDetailOneFragment) fm.findFragmentById(R.id.goods_detail_page1);
            detailFragment = (GoodsDetailSecondFragment) fm.findFragmentById(R.id.goods_detail_page2);
        }
    }

    /** The fragments' views, which the binder binds too, exist once the activity has started. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initHeader(findViewById(R.id.header_view), getIntent().getStringExtra("title"), getString(R.string.detail_tab_detail), null, null);
        ButterKnife.bind(this);
        mParamsContentView = findViewById(R.id.goods_detail_params_layout);
        mParamsContainer = (LinearLayout) findViewById(R.id.goods_detail_params_content);
        mNumberView = (NumberView) findViewById(R.id.goods_detail_number);
        mDragLayout = (DragLayout) findViewById(R.id.goods_detail_drag);
        mDragLayout.setOnDataReadyListener(new GoodsDetailDataReadyListener(this));
        mParamsContentView.getViewTreeObserver().addOnGlobalLayoutListener(new GoodsDetailKeyboardLayoutListener(this));
        findViewById(R.id.goods_detail_params_panel).setOnTouchListener(new GoodsDetailTouchBlocker(this));

        // Ids come from their own extras first and fall back to the serialized goods; with only
        // "goods" passed, its skuId and spuId are used.
        GoodsBean goods = (GoodsBean) getIntent().getSerializableExtra("goods");
        String skuId = getIntent().getStringExtra("sku_id");
        String goodsId = getIntent().getStringExtra("goods_id");
        if (TextUtils.isEmpty(skuId) && goods != null) {
            skuId = goods.skuId;
        }
        if (TextUtils.isEmpty(goodsId) && goods != null) {
            goodsId = goods.spuId;
        }
        goodsFragment.showLoading();
        // A sku id wins, and the goods-id request runs only when no sku id was found, even if
        // goodsId is empty as well.
        if (!TextUtils.isEmpty(skuId)) {
            ApiRequests.startDetailBySkuRequest(skuId, false, mServerListener);
        } else {
            ApiRequests.startGoodsInfoRequest(goodsId, mServerListener);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finishToHome();
                break;
            case R.id.right:
            case R.id.goods_detail_more:
                // Flips between page 0 and page 1, then reads the page back to set the tab: page 0
                // shows the detail label and page 1 the goods label.
                mDragLayout.showPage(mDragLayout.getCurrentPage() == 0 ? 1 : 0);
                mDetailTab.setText(mDragLayout.getCurrentPage() == 0 ? R.string.detail_tab_detail : R.string.detail_tab_goods);
                break;
            case R.id.goods_detail_store:
                store();
                break;
            case R.id.goods_detail_cart:
                // When opened from the cart, this screen just closes instead of opening another
                // cart screen.
                if (getIntent().getBooleanExtra("is_from_shoppingcart", false)) {
                    finish();
                } else {
                    startActivity(new Intent(this, ShoppingCartActivity.class));
                }
                break;
            case R.id.goods_detail_spec_row:
                mParamsContentView.setVisibility(View.VISIBLE);
                break;
            case R.id.goods_detail_params_mask:
            case R.id.goods_detail_params_close:
                mParamsContentView.setVisibility(View.GONE);
                break;
            case R.id.goods_detail_join_cart:
            case R.id.goods_detail_params_join_cart:
                // A logged-out user is sent to login and nothing is added.
                if (toLogin()) {
                    break;
                }
                // Both cart buttons add the current sku with the quantity from the number view.
                goodsFragment.addToCart(mSkuId, mNumberView.getNumber(), false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open spec panel; the null check covers a back press before
        // onPostCreate.
        if (mParamsContentView != null && mParamsContentView.getVisibility() == View.VISIBLE) {
            mParamsContentView.setVisibility(View.GONE);
        } else {
            finishToHome();
        }
    }

    /** Logged out: the login screen opens and true is returned. */
    private boolean toLogin() {
        if (BrivaVikApplication.loginResult != null) {
            return false;
        }
        BrivaVikApplication.showShortToast(R.string.unlogin_msg);
        startActivity(new Intent(this, LoginActivity.class));
        return true;
    }

    private void store() {
        if (toLogin()) {
            return;
        }
        boolean stored = mGoodsDetailResultBean.isStore;
        if (mIsStoreRequest) {
            // The toast names the pending direction from the current state: canceling when the
            // goods is stored, storing when it is not.
            BrivaVikApplication.showShortToast(stored ? R.string.tip_store_canceling : R.string.tip_storeing);
            return;
        }
        // Set before sending, so a tap during the request only shows the toast.
        mIsStoreRequest = true;
        if (stored) {
            ApiRequests.startCancelFavoriteRequest(new String[]{mSkuId}, new GoodsDetailStoreRemoveCallback(this));
        } else {
            ApiRequests.startFavoriteAddRequest(mSkuId, new GoodsDetailStoreAddCallback(this));
        }
    }

    /** The store button follows the state; it keeps the one flag the next tap reads. */
    void changeStore(boolean stored) {
        mGoodsDetailResultBean.isStore = stored;
        mStoreView.setText(stored ? R.string.detail_stored : R.string.detail_store);
        mStoreView.setCompoundDrawablesWithIntrinsicBounds(stored ? R.drawable.new_odd_stored_btn : R.drawable.new_odd_store_btn, 0, 0, 0);
    }

    /** A goods that can't be bought shows why, and both cart buttons are off. */
    void showCanBuyTips(boolean isValid, String description) {
        mJoinCartButton.setEnabled(isValid);
        mParamsJoinCartButton.setEnabled(isValid);
        mTextView_IsCanBuyTips.setVisibility(isValid ? View.GONE : View.VISIBLE);
        // The reason is set even when valid, while the view stays hidden.
        mTextView_IsCanBuyTips.setText(description);
    }

    /** Rebuilds the spec rows for the loaded sku and shows its price, stock and specs. */
    void setProductValues() {
        GoodsDetailNewResultBean bean = mGoodsDetailResultBean;
        mSkuId = bean.skuId;
        // Reset first, so a sku id that matches no entry leaves no sku from an earlier load.
        mCurGoodsParamsMapBean = null;
        // Every sku is checked, so if two share the id the last one wins.
        for (GoodsDetailNewResultBean.SkuBean sku : bean.skus) {
            if (sku.skuId.equals(mSkuId)) {
                mCurGoodsParamsMapBean = sku;
            }
        }
        // Rows from an earlier load are removed, and the array is resized to the spec count.
        mParamsContainer.removeAllViews();
        mParamsViews = new ParamsView[bean.specs.size()];
        for (int i = 0; i < mParamsViews.length; i++) {
            GoodsDetailNewResultBean.SpecBean spec = bean.specs.get(i);
            // Value i of the sku is taken as the choice for spec i, so both lists must share one
            // order; with no matching sku the row gets null.
            String value = mCurGoodsParamsMapBean == null ? null : mCurGoodsParamsMapBean.values.get(i);
            // Each row gets its own copy of the spec's values.
            ParamsView pv = new ParamsView(this, bean, spec.name, value, new java.util.ArrayList<>(spec.values));
            pv.setIndex(i);
            pv.setOnValueChangeListener(new GoodsDetailSpecSelectCallback(this));
            mParamsContainer.addView(pv);
            mParamsViews[i] = pv;
        }
        // Joins the chosen values with spaces, so "Red" and "XL" give "Red XL"; with no sku the
        // text is empty.
        info.setText(mCurGoodsParamsMapBean == null ? "" : TextUtils.join(" ", mCurGoodsParamsMapBean.values));
        ((TextView) findViewById(R.id.goods_detail_params_price)).setText(getString(R.string.detail_price, bean.sellPriceRmb));
        ((TextView) findViewById(R.id.goods_detail_params_stock)).setText(getString(R.string.detail_stock, bean.storeNums));
        // The quantity view gets the same stock number that the label shows.
        mNumberView.setStock(bean.storeNums);
        // Set last, after every row and label is filled.
        isLoadSucceed = true;
    }

    /** Hands the loaded pictures to page 1. */
    void updateBigPicture() {
        goodsFragment.setPhotoUrls(mGoodsDetailResultBean.imgs);
    }

    public GoodsDetailNewResultBean getGoodsDetail() {
        return mGoodsDetailResultBean;
    }

    public TextView getShoppingCartView() {
        return mCartNumView;
    }
}
