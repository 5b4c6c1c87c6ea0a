/*
 * Lists payment types with icon, name, note and a check box whose state comes from each
 * PaymentBean's isChecked flag. selectPosition sets those flags so that at most one is checked,
 * and the next bind shows it; the adapter does not redraw by itself after selectPosition or
 * setPayments. Check box clicks go to the listener from setClickListener, and the row index is
 * stored on the box under the pay_type_box key so that listener can tell which row was hit.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseListAdapter;
import com.brivavik.brivavik.bean.PaymentBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PaymentTypeAdapter extends BaseListAdapter {
    private ArrayList<PaymentBean> payments;
    private Context context;
    private View.OnClickListener clickListener;

    @Override
    public Object getItem(int position) {
        return getPayment(position);
    }

    /**
     * Reaches rows as they are bound afterwards, since getView attaches the listener on each bind.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public PaymentTypeAdapter(Context cxt, ArrayList<PaymentBean> list) {
        context = cxt;
        payments = list;
    }

    /**
     * Replaces the list reference without a refresh.
     */
    public void setPayments(ArrayList<PaymentBean> list) {
        payments = list;
    }

    @Override
    public int getCount() {
        return payments == null ? 0 : payments.size();
    }

    public PaymentBean getPayment(int index) {
        return payments.get(index);
    }

    /**
     * Clears every other flag; a position outside the list unchecks all of them, e.g. pos 5 with
     * three methods leaves none checked. A null or empty list is left as it is.
     */
    public void selectPosition(int pos) {
        if (payments == null || payments.isEmpty()) {
            return;
        }

        int len = payments.size();
        for (int i=0; i<len; i++) {
            payments.get(i).isChecked = pos == i;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        PaymentTypeViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_type, null);
            vh = new PaymentTypeViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (PaymentTypeViewHolder) convertView.getTag();
        }

        PaymentBean bean = getPayment(index);
        ImageLoader.getInstance().displayImage(bean.icon, vh.icon);
        vh.name.setText(bean.name);
        vh.tip.setText(bean.note);
        vh.checkBox.setChecked(bean.isChecked);
        // A keyed tag keeps the index apart from the view's plain tag.
        vh.checkBox.setTag(R.id.pay_type_box, index);
        vh.checkBox.setOnClickListener(clickListener);

        // Set both ways because recycled views keep their last state.
        if (index == getCount()-1) {
            vh.dividerLine.setVisibility(View.GONE);
        } else {
            vh.dividerLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private static final class PaymentTypeViewHolder {
        ImageView icon;
        TextView name;
        TextView tip;
        CheckBox checkBox;
        View dividerLine;

        public PaymentTypeViewHolder(View v) {
            icon = (ImageView) v.findViewById(R.id.pay_type_icon);
            name = (TextView) v.findViewById(R.id.pay_type_name);
            tip = (TextView) v.findViewById(R.id.pay_type_tip);
            checkBox = (CheckBox) v.findViewById(R.id.pay_type_box);
            dividerLine = v.findViewById(R.id.pay_type_divider_line);
        }
    }
}
