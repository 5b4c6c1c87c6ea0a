/*
 * Lists a user's ID cards, hiding any card whose acceptName equals an excluded name. Each time
 * getCount runs, it rebuilds visibleCards from the full list, and getCard, getItem and getView
 * index into that filtered copy. Every row is inflated anew and shows the name, display number and
 * status text and colour. A detail control becomes visible, and is tagged with its card, only when
 * the status is neither 0 nor 2.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.IDCardBean;

import java.util.ArrayList;

public class IdCardAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<IDCardBean> cards;
    /**
     * Filtered snapshot of cards made by the latest getCount call; it stays null until getCount
     * has run, so position lookups depend on the list asking for the count first.
     */
    private ArrayList<IDCardBean> visibleCards;
    private View.OnClickListener clickListener;
    private String excludedName;

    public IdCardAdapter(Context context, ArrayList<IDCardBean> cards, View.OnClickListener clickListener) {
        this.context = context;
        this.cards = cards;
        this.clickListener = clickListener;
    }

    public void setExcludedName(String excludedName) {
        this.excludedName = excludedName;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so while excludedName is null, only cards with a
     * null acceptName are left out.
     */
    private ArrayList<IDCardBean> filterCards(){
        ArrayList<IDCardBean> list = new ArrayList<IDCardBean>();
        for(IDCardBean card : cards){
            if(!TextUtils.equals(card.acceptName, this.excludedName)){
                list.add(card);
            }
        }
        return list;
    }
    
    @Override
    public int getCount() {
        int ret;
        if (cards == null) {
            ret = 0;
        } else {
            // Filtering again on every count keeps the visible list in line with a changed
            // excludedName or a changed cards list, at the cost of a new list per call.
            visibleCards = filterCards();
            ret = visibleCards.size();
        }
        return ret;
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    /**
     * Positions refer to the filtered list, not to the list passed to the constructor.
     */
    public IDCardBean getCard(int position) {
        return visibleCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every row and convertView is ignored, so no state carries
        // over between rows.
        View v = LayoutInflater.from(context).inflate(R.layout.item_id, null);
        TextView name = (TextView) v.findViewById(R.id.id_name);
        TextView num = (TextView) v.findViewById(R.id.id_num);
        TextView status = (TextView) v.findViewById(R.id.id_status);
        IDCardBean card = getCard(position);
        name.setText(card.acceptName);
        num.setText(card.getDisplayNumber());
        status.setText(IDCardBean.getStatusText(card.status));
        status.setTextColor(IDCardBean.getStatusColor(card.status));
        View detail = v.findViewById(R.id.to_id_detail);
        // Cards with status 0 or 2 get an invisible detail control and no card tag; the listener
        // is still attached in both cases.
        if (card.status == 0 || card.status == 2) {
            detail.setVisibility(View.INVISIBLE);
        } else {
            detail.setVisibility(View.VISIBLE);
            detail.setTag(card);
        }
        detail.setOnClickListener(clickListener);
        return v;
    }

}
