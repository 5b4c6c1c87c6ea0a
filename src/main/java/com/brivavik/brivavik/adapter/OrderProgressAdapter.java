/*
 * Renders order progress entries as rows of title and time, with markers that depend on whether a
 * row is first or last. getCount caps the rows at one, so only the first entry of the list is
 * shown, and getView asks getCount to find the last row.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.OrderProgressBean;

import java.util.ArrayList;

public class OrderProgressAdapter extends BaseAdapter {
    private ArrayList<OrderProgressBean> beans;
    private Context context;

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public OrderProgressAdapter(Context cxt, ArrayList<OrderProgressBean> list) {
        beans = list;
        context = cxt;
    }

    @Override
    public int getCount() {
        // Math.min(1, size): 0 for a null or empty list, otherwise 1.
        return beans == null ? 0 : Math.min(1, beans.size());
    }

    public OrderProgressBean getBean(int index) {
        return beans.get(index);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_progress, null);
        }

        // The first-row flag and divider1 appear only on row 0; other rows keep their space but
        // hide them.
        convertView.findViewById(R.id.order_progress_first_flag).setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);

        // With a single row, index 0 is also the last, so this divider is hidden.
        convertView.findViewById(R.id.divider).setVisibility(index == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        convertView.findViewById(R.id.divider1).setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);

        OrderProgressBean bean = getBean(index);
        TextView view = (TextView) convertView.findViewById(R.id.order_progress_title);
        view.setText(bean.content);

        view = (TextView) convertView.findViewById(R.id.order_progress_time);
        view.setText(bean.time);

        return convertView;
    }
}
