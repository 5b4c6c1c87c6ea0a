/*
 * Lists filter types, showing in each row the type name next to the name of the filter currently
 * chosen for that type, both read from the same FilterBean. Rows are inflated once and reused
 * through a holder kept in the view tag.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.FilterBean;

import java.util.ArrayList;

/**
 * 筛选类型列表的Adapter
 *
 */
public class FilterTypeAdapter extends BaseAdapter {
        
        private Context context;
        private ArrayList<FilterBean> filters;
        
        public FilterTypeAdapter(Context context, ArrayList<FilterBean> filters) {
            this.context = context;
            this.filters = filters;
        }

        @Override
        public int getCount() {
            return filters == null ? 0 : filters.size();
        }

        @Override
        public Object getItem(int position) {
            // Always null; items are not exposed through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterTypeHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_filter_item, null);
                holder = new FilterTypeHolder(convertView);
                convertView.setTag(holder);
            } else {
                // Relies on every recycled view having been inflated here, so its tag is a
                // FilterTypeHolder.
                holder = (FilterTypeHolder)convertView.getTag();
            }
            FilterBean filter = filters.get(position);
            // A null bean or a null name leaves the matching text view untouched, so a recycled
            // row keeps the text it last showed there.
            if(filter != null) {
                if(filter.filter_type_name != null) {
                    holder.typeNameView.setText(filter.filter_type_name);
                }
                if(filter.filter_name != null) {
                    holder.filterNameView.setText(filter.filter_name);
                }
            }
            return convertView;
        }
        
        private static final class FilterTypeHolder {
            
            private TextView typeNameView;
            private TextView filterNameView;
            
            public FilterTypeHolder(View view) {
                typeNameView = (TextView)view.findViewById(R.id.type_name);
                filterNameView = (TextView)view.findViewById(R.id.filter_name);
            }
            
        }
        
    }
