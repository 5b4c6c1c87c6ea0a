/*
 * Shows past search keywords as text rows, optionally capped at a maximum count. The caller sets
 * the list and the cap; getCount applies the cap, and getView reuses the TextView kept in the
 * recycled view's tag.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.KeywordData;

import java.util.ArrayList;

public class KeywordHistoryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<KeywordData> keywords;
    /**
     * Largest number of rows to show; zero, the default, means no cap.
     */
    private int maxCount;

    public KeywordHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setKeywords(ArrayList<KeywordData> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        int value = keywords == null ? 0 : keywords.size();
        // With maxCount 5 and eight keywords, the count is 5; with maxCount 0 it is 8. Because the
        // list asks only for positions below the count, only the first keywords in the list
        // appear.
        value = maxCount == 0 ? value : Math.min(maxCount, value);
        return value;
    }

    @Override
    public Object getItem(int position) {
        return getKeyword(position);
    }

    /**
     * Reads the stored list directly, so it needs setKeywords to have been called with a non-null
     * list.
     */
    public KeywordData getKeyword(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // The row view's tag holds its TextView, so a recycled row skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history, null);
            tv = (TextView) convertView.findViewById(R.id.keyword);
            convertView.setTag(tv);
        } else
            tv = (TextView) convertView.getTag();
        KeywordData keyword = getKeyword(position);
        tv.setText(keyword.name);
        return convertView;
    }
}
