/*
 * Lists payment methods with an icon loaded through Universal Image Loader and a name, drawing a
 * divider under every row except the last. The list passed to the constructor is used directly and
 * is never replaced.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseListAdapter;
import com.brivavik.brivavik.bean.PaymentBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PaymentAdapter extends BaseListAdapter {
    private ArrayList<PaymentBean> payments;
    private Context context;

    @Override
    public Object getItem(int position) {
        return getPayment(position);
    }

    /**
     * A null list is allowed and gives an empty adapter.
     */
    public PaymentAdapter(Context cxt, ArrayList<PaymentBean> list) {
        context = cxt;
        payments = list;
    }

    @Override
    public int getCount() {
        return payments == null ? 0 : payments.size();
    }

    public PaymentBean getPayment(int index) {
        return payments.get(index);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0.
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        PaymentViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payment, null);
            vh = new PaymentViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (PaymentViewHolder) convertView.getTag();
        }

        // Divider visibility is set both ways on each bind because a recycled view may come from a
        // row that hid it.
        PaymentBean bean = getPayment(index);
        vh.name.setText(bean.name);
        if (index == getCount()-1) {
            vh.dividerLine.setVisibility(View.GONE);
        } else {
            vh.dividerLine.setVisibility(View.VISIBLE);
        }

        // Uses the loader's default display options, so no placeholder is configured here.
        ImageLoader.getInstance().displayImage(bean.icon, vh.icon);
        return convertView;
    }

    /**
     * Keeps the three child views found once per inflated row, so recycled rows skip the lookups.
     */
    private static final class PaymentViewHolder {
        ImageView icon;
        TextView name;
        View dividerLine;

        public PaymentViewHolder(View v) {
            icon = (ImageView) v.findViewById(R.id.payment_icon);
            name = (TextView) v.findViewById(R.id.payment_name);
            dividerLine = v.findViewById(R.id.divider_line);
        }
    }
}
