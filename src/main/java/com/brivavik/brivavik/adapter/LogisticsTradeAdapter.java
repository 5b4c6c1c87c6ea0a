/*
 * Lists the time and text of each trade logistics node, one row per entry of a list owned by the
 * caller. The list is kept by reference, so changes the caller makes to it show once the list view
 * redraws.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.LogisticsNodeTradeBean;

import java.util.ArrayList;

public class LogisticsTradeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<LogisticsNodeTradeBean> nodes;

	public LogisticsTradeAdapter(Context context,
			ArrayList<LogisticsNodeTradeBean> nodes) {
		this.nodes = nodes;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list then never asks getView or getNode for a
		// position.
		return nodes == null ? 0 : nodes.size();
	}

	@Override
	public Object getItem(int position) {
		return getNode(position);
	}

	public LogisticsNodeTradeBean getNode(int position) {
		return nodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an entry's id changes when entries move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TradeViewHolder tradeViewHolder = null;
		if (convertView == null) {
			// Inflated without a parent, so the list view supplies the row's layout params.
			convertView = inflater.inflate(
					R.layout.item_overseas_domestic_logistics, null, false);
			tradeViewHolder = new TradeViewHolder(convertView);
			convertView.setTag(tradeViewHolder);
		} else {
			tradeViewHolder = (TradeViewHolder) convertView.getTag();
		}
		// Both texts are set on every call, because a recycled row still shows its previous node.
		LogisticsNodeTradeBean node = getNode(position);
		tradeViewHolder.timeText.setText(node.datetime);
		tradeViewHolder.contentText.setText(node.content);

		return convertView;
	}

	private static class TradeViewHolder {
		public TextView timeText;
		public TextView contentText;

		public TradeViewHolder(View convertView) {
			contentText = (TextView) convertView
					.findViewById(R.id.tv_logistics_content);
			timeText = (TextView) convertView
					.findViewById(R.id.tv_logistics_time);
		}
	}
}
