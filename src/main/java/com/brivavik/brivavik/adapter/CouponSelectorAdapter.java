/*
 * Backs the checkout list where the user picks coupons to apply. Each coupon's checked state lives
 * on its CouponBean, so selectCoupon and getView share it. After a selection call flips those
 * flags, the caller refreshes the list so getView redraws each row's check mark, unit label and
 * greyed-out shade. Coupons marked unusable get a shade that swallows touches, so they cannot be
 * tapped into a selection. The list passed in or set later is held by reference, not copied.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.CouponBean;

import java.util.ArrayList;

/**
 * 结算页优惠券列表的Adapter
 * 选择优惠券时的Adapter
 *
 */
public class CouponSelectorAdapter extends BaseAdapter {
    
    /**
     * Used only to inflate row layouts.
     */
    private Context context;
    /**
     * May be null; getCount then reports zero and addCoupon creates a fresh list.
     */
    private ArrayList<CouponBean> coupons;
    
    public CouponSelectorAdapter(Context context, ArrayList<CouponBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }
    
    /**
     * Puts the new coupon at index 0 so it shows first; the list is not redrawn until the caller
     * notifies the adapter of the change.
     */
    public void addCoupon(CouponBean coupon) {
        if (coupons == null) {
            coupons = new ArrayList<CouponBean>();
        }
        coupons.add(0, coupon);
    }
    
    /**
     * Position -1 means nothing to select and leaves every flag unchanged; any other position must
     * lie inside the list. Picking a coupon that is not TYPE_SHOPER toggles it and clears every
     * other coupon. Picking a TYPE_SHOPER coupon toggles it, clears every non-shop coupon and
     * clears other coupons with the same imid, leaving shop coupons of other imids alone. Example:
     * A (global, checked), X (shop, imid 5), Y (shop, imid 7, checked); selecting X gives A off, X
     * on, Y still on.
     */
    public void selectCoupon(int position) {
        if (position == -1) {
            return;
        }
        CouponBean site = coupons.get(position);
        for (int i=0; i<coupons.size(); i++) {
            // site.type does not change inside the loop, so every pass takes the same branch.
            if (site.type != CouponBean.TYPE_SHOPER) {
                // 更改此次select之前所选中的项目
                if (i == position) {
                    coupons.get(i).isChecked = !coupons.get(i).isChecked;
                } else {
                    coupons.get(i).isChecked = false;
                }
            } else {
                // 全局通用优惠券和当前商家优惠券只有一个可选
                if (coupons.get(i).type != CouponBean.TYPE_SHOPER) {
                    // 此次选中的是商家优惠券，先将全局的优惠券设为非选中状态
                    coupons.get(i).isChecked = false;
                }
                // 再更改此次select之前所选中的位置
                if (i == position) {
                    coupons.get(i).isChecked = !coupons.get(i).isChecked;
                } else if (coupons.get(i).imid == site.imid) {
                    coupons.get(i).isChecked = false;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return getCoupon(position);
    }
    
    public ArrayList<CouponBean> getCoupons() {
        return coupons;
    }
    
    public void setCoupons(ArrayList<CouponBean> coupons) {
        this.coupons = coupons;
    }
    
    public CouponBean getCoupon(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponSelectorHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_seletor, null);
            holder = new CouponSelectorHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view whose tag is missing or of another type gets a fresh holder built
            // from it, instead of a failed cast.
            if (convertView.getTag() == null || !(convertView.getTag() instanceof CouponSelectorHolder)) {
                holder = new CouponSelectorHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CouponSelectorHolder)convertView.getTag();
            }
        }
        CouponBean coupon = getCoupon(position);
        
        // 设置是否显示选中标志
        if (coupon.isChecked) {
            // INVISIBLE keeps the flag's space, so the row layout is the same whether checked or
            // not.
            holder.flagView.setVisibility(View.VISIBLE);
        } else {
            holder.flagView.setVisibility(View.INVISIBLE);
        }
        // 设置优惠券单位
        if(coupon.discountGroupType == CouponBean.TYPE_DISCOUNT){
        	// Both visibilities are set on every bind because the row view may be recycled from a
        	// coupon of the other kind.
        	holder.unitView.setVisibility(View.GONE);
        	holder.discountUnitView.setVisibility(View.VISIBLE);
        }else{
        	holder.unitView.setVisibility(View.VISIBLE);
        	holder.discountUnitView.setVisibility(View.GONE);
        }
        // 设置是否可以使用
        if (coupon.useable == 0) {
            // useable equal to 0 marks the coupon unusable and covers the row with the shade.
            holder.unableShade.setVisibility(View.VISIBLE);
        } else {
            holder.unableShade.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind; it consumes touches that land on the shade.
        holder.unableShade.setOnTouchListener(new ShadeTouchListener(this));
        // Appending "" turns the value into a String, so the CharSequence overload of setText is
        // used.
        holder.priceView.setText(coupon.value + "");
        holder.startTimeView.setText(coupon.startTime);
        holder.endTimeView.setText(coupon.expiredTime);
        holder.nameView.setText(coupon.name);
        holder.descView.setText(coupon.useDesc);
        return convertView;
    }
    
    private static final class CouponSelectorHolder {
        
        TextView unitView;
        TextView discountUnitView;
        TextView priceView;
        TextView nameView;
        TextView startTimeView;
        TextView endTimeView;
        ImageView flagView;
        TextView descView;
        View unableShade;
        
        public CouponSelectorHolder(View view) {
            unitView = (TextView) view.findViewById(R.id.coupon_unit);
            discountUnitView = (TextView) view.findViewById(R.id.coupon_discount_unit);
            priceView = (TextView)view.findViewById(R.id.coupon_price);
            nameView = (TextView)view.findViewById(R.id.coupon_name);
            startTimeView = (TextView)view.findViewById(R.id.coupon_start_time);
            endTimeView = (TextView)view.findViewById(R.id.coupon_end_time);
            flagView = (ImageView)view.findViewById(R.id.coupon_flag);
            descView = (TextView)view.findViewById(R.id.coupon_desc);
            unableShade = view.findViewById(R.id.unable_shade);
        }
        
    }

}
