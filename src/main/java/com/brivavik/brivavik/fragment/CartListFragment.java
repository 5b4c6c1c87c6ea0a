/*
 * Shows the app-wide cart kept by BrivaVikApplication, asks the server for the totals of its
 * ticked goods, and passes the checked result on to order creation. onCreateView wires the
 * adapter's listener classes and requests the empty-cart ad and the recommendations. onResume
 * rebinds the rows and, when the cart holds goods, shows the loading sign and submits the ticked
 * ids and types. checkResult, once set, is summed by updateCartView and handed whole to
 * CreateOrderActivity by onClick. The busy flag turns settle off and blocks onClick.
 */
package com.brivavik.brivavik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.activity.BrivaVikActivity;
import com.brivavik.brivavik.activity.CreateOrderActivity;
import com.brivavik.brivavik.adapter.CartListAdapter;
import com.brivavik.brivavik.adapter.GoodsGridAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;
import com.brivavik.brivavik.bean.ShoppingcartOrderBean;

import org.json.JSONObject;

import kim.widget.FlingGallery;

/**
 * Tab 2 of the main screen: the app-wide cart, the totals of its ticked goods, settle; when the
 * cart is empty, an ad link and recommended goods.
 */
public class CartListFragment extends Fragment implements View.OnClickListener {
    View rootView;
    ListView mPinnedSectionListView;
    CartListAdapter cartAdapter;
    /**
     * Null until a result is set; while it is null, updateCartView shows a zero total and count,
     * and onClick does nothing.
     */
    CheckShoppingcartResultBean checkResult;
    /**
     * onResume holds this lock while it rebinds the rows and sends the totals request.
     */
    final Object cartLock = new Object();
    View.OnClickListener moreClickListener;
    GoodsGridAdapter recommendAdapter;
    int touchIndex;
    /**
     * True between showProgress and setBusy(false); while it is set, settle is disabled and taps
     * on it are ignored.
     */
    private boolean busy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_cart, container, false);
        mPinnedSectionListView = (ListView) rootView.findViewById(R.id.cart_list);
        cartAdapter = new CartListAdapter(getActivity());
        cartAdapter.setChangeListener(new CartListChangeListener(this));
        cartAdapter.setHideScrollViewListener(new CartListRefreshListener(this));
        cartAdapter.setVisibleChangeListener(new CartVisibilityListener(this));
        cartAdapter.setDeleteListener(new CartDeleteClickListener(this));
        mPinnedSectionListView.setAdapter(cartAdapter);
        moreClickListener = new CartEmptyAdClickListener(this);
        FlingGallery recommendView = (FlingGallery) rootView.findViewById(R.id.cart_recommend);
        recommendView.setOnTouchListener(new CartRecommendTouchListener(this));
        recommendView.setOnItemClickListener(new CartEmptyRecommendClickListener(this));
        rootView.findViewById(R.id.cart_settle).setOnClickListener(this);
        // The empty-cart ad and the recommendations are requested once per view creation, not on
        // each resume.
        ApiRequests.startAdRequest("shoppingcart_empty", new CartEmptyAdCallback(this));
        ApiRequests.startRandomHotRequest(new CartRecommendCallback(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
        updateCartCount(BrivaVikApplication.getCart().getGoodsCount());
        // Rebinds on every resume, even for an empty cart, so the rows always match the app-wide
        // cart.
        cartAdapter.setOrderBeans(BrivaVikApplication.getCart().orderBeans);
        // The totals of the ticked goods; an empty cart has none to ask for.
        if (BrivaVikApplication.getCart().getGoodsCount() > 0) {
            synchronized (cartLock) {
                refreshCart();
                loadCart(BrivaVikApplication.getCart().getCheckedIds(), BrivaVikApplication.getCart().getCheckedTypes());
            }
        }
    }

    /** Rebinds the rows to the app-wide cart and shows the loading sign until the totals come. */
    void refreshCart() {
        cartAdapter.setOrderBeans(BrivaVikApplication.getCart().orderBeans);
        showLoading();
    }

    void loadCart(JSONObject ids, JSONObject types) {
        // String.valueOf turns a null JSONObject into the text "null" instead of throwing, so a
        // null argument is sent as that text.
        ApiRequests.startSubmitCartRequest(String.valueOf(ids), String.valueOf(types), new CartLoadCallback(this));
    }

    void checkCart(JSONObject ids, JSONObject types) {
        // Sends the same request as loadCart, but the reply goes to a different callback class.
        ApiRequests.startSubmitCartRequest(String.valueOf(ids), String.valueOf(types), new CartCheckCallback(this));
    }

    /** Shows the totals of the ticked goods from checkResult. */
    void updateCartView() {
        // Sums over every order in the result. For example, orders of 12.5 and 7.5 with 1 and 2
        // ticked goods give a total of 20.0 and a count of 3. Settle is enabled only when the
        // count is above 0 and busy is false.
        float total = 0;
        int count = 0;
        if (checkResult != null && checkResult.orderBeans != null) {
            for (ShoppingcartOrderBean order : checkResult.orderBeans) {
                total += order.totalCostRmbAfterCoupon;
                count += order.getCheckedCount();
            }
        }
        ((TextView) rootView.findViewById(R.id.cart_total)).setText(getString(R.string.cart_total, total));
        TextView settle = (TextView) rootView.findViewById(R.id.cart_settle);
        settle.setText(getString(R.string.cart_settle, count));
        settle.setEnabled(count > 0 && !busy);
    }

    /** An empty cart shows the ad link and recommendations instead of the list; the main screen's badge follows. */
    void updateCartCount(int count) {
        // A count of 0 shows the empty view and hides the cart content; any other count does the
        // reverse.
        rootView.findViewById(R.id.cart_empty).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.cart_content).setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        BrivaVikActivity activity = (BrivaVikActivity) getActivity();
        // The badge update is skipped when the fragment has no activity; otherwise the host is
        // cast to BrivaVikActivity.
        if (activity != null) {
            activity.resetShoppingCartNumber();
        }
    }

    void updateTitle() {
        ((TextView) rootView.findViewById(R.id.cart_title)).setText(
                getString(R.string.cart_title, BrivaVikApplication.getCart().getGoodsCount()));
    }

    void setBusy(boolean busy) {
        this.busy = busy;
        // Redraws the totals at once, so settle's enabled state follows the new busy value.
        updateCartView();
    }

    void showLoading() {
        rootView.findViewById(R.id.cart_loading).setVisibility(View.VISIBLE);
    }

    /** Blocking progress of a delete: the loading sign, and settle is off until setBusy(false). */
    void showProgress() {
        showLoading();
        setBusy(true);
    }

    void hideLoading() {
        rootView.findViewById(R.id.cart_loading).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only cart_settle registers this listener. Taps before the totals arrive, or during a
        // delete, are ignored.
        if (checkResult != null && !busy) {
            Intent intent = new Intent(getActivity(), CreateOrderActivity.class);
            intent.putExtra("goods", checkResult);
            startActivity(intent);
        }
    }
}
