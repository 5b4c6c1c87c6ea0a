/*
 * Shows one goods from its "goods" argument: the picture, the name, the price after the currency
 * string, and a favourite icon drawn from goods.isStore. Taps on the picture and on the icon go to
 * listener classes. The callbacks for adding and cancelling a favourite are made once per fragment
 * and kept in fields. refreshStoreState redraws the icon from the current isStore value, so any
 * code that changes isStore must call it for the icon to follow.
 */
package com.brivavik.brivavik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One pick of GodActivity: its picture, name and price, a favourite toggle and a tap to the detail.
 */
public class GodFragment extends Fragment {
    GoodsBean goods;
    ImageView storeIcon;
    ApiRequests.ResponseCallback addCallback = new GodStoreAddCallback(this);
    ApiRequests.ResponseCallback cancelCallback = new GodStoreCancelCallback(this);

    public static GodFragment newInstance(GoodsBean goods) {
        GodFragment fragment = new GodFragment();
        Bundle args = new Bundle();
        args.putSerializable("goods", goods);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.putSerializable in newInstance requires GoodsBean to be Serializable; the goods
        // is read back on every view creation.
        goods = (GoodsBean) getArguments().getSerializable("goods");
        View view = inflater.inflate(R.layout.fragment_god, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.god_img);
        ImageLoader.getInstance().displayImage(goods.paiyunimg, image, ImageUtils.getLoadingListener());
        image.setOnClickListener(new GodDetailClickListener(this));
        ((TextView) view.findViewById(R.id.god_title)).setText(goods.name);
        ((TextView) view.findViewById(R.id.god_price)).setText(getString(R.string.money_china) + goods.sellPriceRmb);
        storeIcon = (ImageView) view.findViewById(R.id.god_store);
        storeIcon.setOnClickListener(new GodStoreClickListener(this));
        refreshStoreState();
        return view;
    }

    void refreshStoreState() {
        // isStore true shows the stored icon; false shows the one that offers to store.
        storeIcon.setImageResource(goods.isStore ? R.drawable.new_odd_stored_btn : R.drawable.new_odd_store_btn);
    }
}
