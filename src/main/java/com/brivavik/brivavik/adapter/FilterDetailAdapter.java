/*
 * Lists filter options and marks the one whose filter_id matches the filter given to
 * setSelectedFilter, in the primary color with a visible check mark. Other rows get a grey text
 * color and a hidden check. The selected filter lives only in the adapter, so after changing it
 * the caller must refresh the list for the rows to be redrawn.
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
import com.brivavik.brivavik.bean.FilterBean;

import java.util.ArrayList;

/**
 * 筛选条件列表的Adapter
 *
 */
public class FilterDetailAdapter extends BaseAdapter {
        
        private Context context;
        private ArrayList<FilterBean> filters;
        /**
         * Null means no row is marked.
         */
        private FilterBean selectedFilter;
        
        public FilterDetailAdapter(Context context, ArrayList<FilterBean> filters) {
            this.context = context;
            this.filters = filters;
        }
        
        public void setSelectedFilter(FilterBean filter) {
            selectedFilter = filter;
        }

        @Override
        public int getCount() {
            return filters == null ? 0 : filters.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position, so items cannot be read back through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterDetailHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_filter_detail_item, null);
                holder = new FilterDetailHolder(convertView);
                convertView.setTag(holder);
            } else {
                // Relies on every recycled view having been inflated here, so its tag is a
                // FilterDetailHolder.
                holder = (FilterDetailHolder)convertView.getTag();
            }
            FilterBean filter = filters.get(position);
            if (filter != null) {
                if (filter.filter_name != null) {
                    holder.nameView.setText(filter.filter_name);
                    // The match compares filter_id fields rather than the beans themselves. Both
                    // branches set the color and check visibility, so a recycled row drops any
                    // earlier highlight.
                    if (selectedFilter != null && selectedFilter.filter_id == filter.filter_id) {
                        holder.nameView.setTextColor(context.getResources().getColor(R.color.common_primary));
                        holder.checkView.setVisibility(View.VISIBLE);
                    } else {
                        holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_level3));
                        holder.checkView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            return convertView;
        }
        
        private static final class FilterDetailHolder {
            
            TextView nameView;
            ImageView checkView;
            
            public FilterDetailHolder(View view) {
                nameView = (TextView)view.findViewById(R.id.filter_name);
                checkView = (ImageView)view.findViewById(R.id.filter_check);
            }
            
        }
        
    }
