/*
 * Builds tappable keyword tags as TextViews created in code, with no layout file. Each tag is
 * centred, single-line, dark grey and drawn on the btn8 background. Every tag shares the click
 * listener passed in, which receives the TextView itself, so it can read the keyword from the
 * text.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.KeywordData;

import java.util.ArrayList;

public class KeywordTagAdapter extends BaseAdapter{
 private Context context; 
 private ArrayList<KeywordData> keywords;
 private View.OnClickListener clickListener;

public KeywordTagAdapter(Context context, View.OnClickListener clickListener) {
    this.context = context;
    this.clickListener = clickListener;
}

public void setKeywords(ArrayList<KeywordData> keywords) {
    this.keywords = keywords;
}

@Override
public int getCount() {
    return keywords == null ? 0 : keywords.size();
}

@Override
public Object getItem(int position) {
    return getKeyword(position);
}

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
    // Style and listener are applied only when a TextView is created; a recycled convertView is
    // already a styled TextView, so only its text changes.
    if (convertView == null) { 
        tv = new TextView(context);
        tv.setGravity(Gravity.CENTER); 
        tv.setSingleLine();
        tv.setClickable(true);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setBackgroundResource(R.drawable.btn8);
        tv.setOnClickListener(clickListener);
        convertView = tv;
    } else {
        tv = (TextView) convertView;
    }
    // The tag view holds no reference to its KeywordData, so the text is the only link from a
    // click back to the keyword.
    KeywordData keyword = getKeyword(position);
    tv.setText(keyword.name);
    return convertView;
}
}
