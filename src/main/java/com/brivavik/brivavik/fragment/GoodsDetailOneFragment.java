/*
 * Fills the first page of the goods detail screen from the host GoodsDetailActivity: a picture
 * gallery with a page indicator, the name, the price and a row of hot picks. onAttach keeps the
 * host, and onCreateView, refreshViews and addToCart all rely on it. refreshViews reads the
 * current detail from the host and asks for hot picks only when the spu id changes. setPhotoUrls
 * refills the list the gallery adapter was given. addToCart shows the host's progress and sends a
 * join-cart request whose reply goes to AddToCartCallback.
 */
package com.brivavik.brivavik.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.activity.GoodsDetailActivity;
import com.brivavik.brivavik.adapter.GoodsDetailImageAdapter;
import com.brivavik.brivavik.adapter.HotGoodsAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.GoodsDetailNewResultBean;
import com.brivavik.brivavik.bean.HotGoodsResult;
import com.brivavik.brivavik.view.MyHotHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

import kim.widget.FlingGallery;
import kim.widget.GalleryIndicator;

/**
 * Page 1 of the goods page: pictures, name, price, spec row, hot picks; adds to the cart.
 */
public class GoodsDetailOneFragment extends Fragment {
    GoodsDetailActivity activity;
    /**
     * setPhotoUrls changes this one list in place and then notifies the adapter it was handed to.
     */
    List<String> photoUrls = new ArrayList<>();
    GalleryIndicator mGalleryIndicator;
    /**
     * showHotGoods reads this; it is not set in this class.
     */
    HotGoodsResult hotGoodsResult;

    private GoodsDetailImageAdapter galleryAdapter;
    private FlingGallery gallery;
    private TextView nameView;
    private TextView priceView;
    private View loadingView;
    private View hotLayout;
    private MyHotHorizontalScrollView hotView;
    /**
     * The spu id of the last hot-picks request, null before the first one; used to skip repeat
     * requests.
     */
    private String hotGoodsId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any activity other than
        // GoodsDetailActivity.
        this.activity = (GoodsDetailActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_detail_one, container, false);
        gallery = (FlingGallery) view.findViewById(R.id.goods_detail_gallery);
        mGalleryIndicator = (GalleryIndicator) view.findViewById(R.id.goods_detail_indicator);
        nameView = (TextView) view.findViewById(R.id.goods_detail_name);
        priceView = (TextView) view.findViewById(R.id.goods_detail_price);
        loadingView = view.findViewById(R.id.goods_detail_loading);
        hotLayout = view.findViewById(R.id.goods_detail_hot_layout);
        hotView = (MyHotHorizontalScrollView) view.findViewById(R.id.goods_detail_hot);
        // The normal and the selected dot of the page indicator.
        mGalleryIndicator.setBitmap(R.drawable.recommend_point_nor, R.drawable.recommend_point_sel);
        galleryAdapter = new GoodsDetailImageAdapter(activity);
        galleryAdapter.setImageUrls(photoUrls);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
        gallery.setOnItemClickListener(new PhotoItemClickListener(this));
        return view;
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** Shows the loaded goods; the hot picks are asked for once per goods. */
    public void refreshViews() {
        GoodsDetailNewResultBean bean = activity.getGoodsDetail();
        nameView.setText(bean.name);
        priceView.setText(getString(R.string.detail_price, bean.sellPriceRmb));
        // For example, two refreshes for spu "A" ask once, a switch to "B" asks again, and a null
        // spu asks nothing.
        if (bean.spuId != null && !bean.spuId.equals(hotGoodsId)) {
            hotGoodsId = bean.spuId;
            ApiRequests.startHotGoodsRequest(hotGoodsId, new HotGoodsCallback(this));
        }
    }

    public void setPhotoUrls(List<String> urls) {
        photoUrls.clear();
        photoUrls.addAll(urls);
        galleryAdapter.notifyDataSetChanged();
        // One dot per picture, so 4 urls give 4 dots.
        mGalleryIndicator.setCount(photoUrls.size());
    }

    void showHotGoods() {
        // Builds a new hot adapter on every call, so a second reply replaces the row's data.
        hotView.initDatas(new HotGoodsAdapter(activity, hotGoodsResult.mHotGoodsBean));
        hotView.setOnItemClickListener(new HotGoodsClickListener(this));
        hotLayout.setVisibility(View.VISIBLE);
    }

    /** Adds count of a sku (isGoods false) or a goods (true) to the cart. */
    public void addToCart(String id, int count, boolean isGoods) {
        // The progress is shown before the request; dismissProgress hides it again through the
        // host.
        activity.showProgress();
        ApiRequests.startJoinCartRequest(id, count, isGoods, new AddToCartCallback(this));
    }

    void dismissProgress() {
        activity.dismissProgress();
    }
}
