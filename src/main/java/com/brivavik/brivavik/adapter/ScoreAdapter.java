/*
 * Shows a history of score changes, one row per ScoreBean with its detail text, time and changed
 * point amount. The list from the constructor is used as it is, and a null list gives an empty
 * list view.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.ScoreBean;

import java.util.ArrayList;

public class ScoreAdapter extends BaseAdapter {
    private ArrayList<ScoreBean> scores;
    private Context context;

    @Override
    public Object getItem(int position) {
        return getScore(position);
    }

    public ScoreAdapter(Context cxt, ArrayList<ScoreBean> list) {
        context = cxt;
        scores = list;
    }

    @Override
    public int getCount() {
        return scores == null ? 0 : scores.size();
    }

    public ScoreBean getScore(int index) {
        return scores.get(index);
    }

    @Override
    public long getItemId(int position) {
        // All rows report ID 0.
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ScoreViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_score_list, null);
            vh = new ScoreViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ScoreViewHolder) convertView.getTag();
        }

        // getScore indexes the list directly; the list view only calls getView for positions below
        // getCount.
        ScoreBean bean = getScore(index);
        vh.detail.setText(bean.modifyDetail);
        vh.time.setText(bean.datetime);
        // Concatenating with an empty string turns the amount into text before it reaches setText.
        vh.points.setText("" + bean.modifyPoint);
        return convertView;
    }

    /**
     * Holds the three text views found once per inflated row and reused when the row is recycled.
     */
    private static final class ScoreViewHolder {
        TextView detail;
        TextView time;
        TextView points;

        public ScoreViewHolder(View v) {
            detail = (TextView) v.findViewById(R.id.tvMsg);
            time = (TextView) v.findViewById(R.id.tvTime);
            points = (TextView) v.findViewById(R.id.tvNum);
        }
    }
}
