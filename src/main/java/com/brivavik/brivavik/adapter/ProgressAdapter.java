/*
 * Renders order progress entries as a timeline, one row per entry with title and time. Row 0 gets
 * the new-progress flag and its divider flag, while every later row gets the other flag drawable.
 * The end divider is hidden on the last row only, and views are kept in a holder for recycling.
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
import com.brivavik.brivavik.bean.OrderProgressBean;

import java.util.ArrayList;

public class ProgressAdapter extends BaseAdapter {
    private ArrayList<OrderProgressBean> beans;
    private Context context;

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public ProgressAdapter(Context cxt, ArrayList<OrderProgressBean> list) {
        beans = list;
        context = cxt;
    }

    @Override
    public int getCount() {
        // Every entry gets a row; a null list gives 0 rows.
        return beans == null ? 0 : beans.size();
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
        ProgressViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_progress, null);
            vh = new ProgressViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ProgressViewHolder) convertView.getTag();
        }

        // With three entries, rows 0 and 1 show the end divider and row 2 hides it; a single entry
        // is both first and last.
        vh.endDivider.setVisibility(index == getCount() - 1 ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the marker's space in the layout, unlike the GONE used for the end
        // divider.
        vh.dividerFlag.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        vh.progressFlag.setImageResource(index == 0 ? R.drawable.new_progress_flag : R.drawable.out_progress_flag);

        OrderProgressBean bean = getBean(index);
        vh.titleView.setText(bean.content);
        vh.timeView.setText(bean.time);
        return convertView;
    }

    private static final class ProgressViewHolder {
        View dividerFlag;
        ImageView progressFlag;
        TextView titleView;
        TextView timeView;
        View endDivider;

        public ProgressViewHolder(View v) {
            dividerFlag = v.findViewById(R.id.divider_flag);
            progressFlag = (ImageView) v.findViewById(R.id.progress_flag);
            titleView = (TextView) v.findViewById(R.id.order_progress_title);
            timeView = (TextView) v.findViewById(R.id.order_progress_time);
            endDivider = v.findViewById(R.id.end_divider);
        }
    }
}
