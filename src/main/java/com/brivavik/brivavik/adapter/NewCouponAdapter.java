/*
 * Shows the user's coupons in one of three list-wide states set by setStatus. Status 0 draws every
 * row in the primary tint with no badge, 1 greys every row and adds a used badge, and any other
 * value greys them with an expired badge. Each row also gets its amount or discount unit, a price
 * with trailing decimal zeros removed by formatPrice, its name, its terms and a start-to-expiry
 * range. Because the status applies to every row, one adapter shows coupons of a single state.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.graphics.Color;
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
 * 优惠券列表的Adapter
 * 待使用、已使用和已过期
 *
 */
public class NewCouponAdapter extends BaseAdapter {
    
    private Context context;
    private ArrayList<CouponBean> coupons;
    /**
     * Stays 0 until setStatus is called.
     */
    private int status;  //0：默认，1：已使用，其他：已过期
    
    public NewCouponAdapter(Context context, ArrayList<CouponBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }
    
    /**
     * Does not redraw; refresh the adapter after changing it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return getCoupon(position);
    }
    
    public CouponBean getCoupon(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewCouponHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_new, null);
            holder = new NewCouponHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewCouponHolder)convertView.getTag();
        }
        CouponBean coupon = getCoupon(position);
        //设置已使用和已过期状态
        if(status==0){
        	holder.flagView.setVisibility(View.GONE);
        	int color = context.getResources().getColor(R.color.common_primary_alpha);
            holder.backgroundView.setBackgroundColor(color);
        	holder.statusLayout.setVisibility(View.GONE);
        }else{
        	//显示状态
        	holder.flagView.setVisibility(View.VISIBLE);
        	//设置背景 
            int bgColor = Color.parseColor("#b5b5b5");
            holder.backgroundView.setBackgroundColor(bgColor);
            // Any status other than 0 and 1 falls to the expired branch, for example 2 or -1.
            if(status==1){
            	//已使用
         	   holder.flagView.setImageResource(R.drawable.img_coupon_used);
         	   holder.flagTextView.setText("已使用");
         	   int txtColor = Color.parseColor("#34b577");
         	   holder.flagTextView.setTextColor(txtColor);
            }else{
         	   //已过期
         	  int txtColor = context.getResources().getColor(R.color.common_primary_alpha);
         	   holder.flagView.setImageResource(R.drawable.img_coupon_experied);
         	   holder.flagTextView.setText("已过期");
         	   holder.flagTextView.setTextColor(txtColor);
            }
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
        //设置优惠卷价格
        holder.priceView.setText(formatPrice(coupon.value+""));
        //设置优惠卷名称
        holder.nameView.setText(coupon.name);
        //设置优惠卷使用条件说明
        holder.descView.setText(coupon.useDesc);
        //设置优惠卷使用有效期
        holder.timeView.setText(coupon.startTime+"至"+coupon.expiredTime);   
        return convertView;
    }
    
    /**
	 * 格式化价格,去掉小数位的0
	 */
    public String formatPrice(String price){
    	   // Only strings with a '.' past index 0 are trimmed, so whole numbers like "100" keep
    	   // their zeros. Trailing zeros go first, then a dangling dot: "20.0" becomes "20." then
    	   // "20", and "12.50" becomes "12.5".
    	   if(price.indexOf(".")>0){
    		   // The lazy 0+? is anchored to the end, so it still grows to cover every trailing
    		   // zero; "1.500" loses "00".
    		   price = price.replaceAll("0+?$", "");//去掉多余的0
    		   price = price.replaceAll("[.]$", "");//如最后一位是.则去掉
    	   }
    	   return price;
    }
    
    private static final class NewCouponHolder {
        
        TextView unitView; //金额单位，每张优惠券只有金额或者折扣
        TextView discountUnitView;//折扣单位
        TextView priceView; //优惠券价格
        TextView nameView; //优惠券名称
        TextView timeView; //优惠券有效期
        ImageView flagView;
        TextView flagTextView;  //旧优惠券标志，已使用或已过期
        TextView descView;  //优惠券说明
        View backgroundView; //优惠券的背景色，已使用和已过期为灰色
        View statusLayout;  //已使用和已过期标志布局
        
        public NewCouponHolder(View view) {
            unitView = (TextView) view.findViewById(R.id.coupon_unit);
            discountUnitView = (TextView) view.findViewById(R.id.coupon_discount_unit);
            priceView = (TextView)view.findViewById(R.id.coupon_price);
            nameView = (TextView)view.findViewById(R.id.coupon_name);
            timeView = (TextView)view.findViewById(R.id.coupon_time);
            flagView = (ImageView)view.findViewById(R.id.coupon_flag);
            descView = (TextView)view.findViewById(R.id.coupon_desc);
            backgroundView = view.findViewById(R.id.layout_coupon_bg);
            flagTextView = (TextView) view.findViewById(R.id.coupon_flag_text);
            statusLayout = view.findViewById(R.id.layout_coupon_status);
        }
        
    }

}
