/*
 * Shows a list of menu entries, each an icon and a title. It starts from an empty list, so
 * getCount is 0 until setItems is called, and setItems replaces the list and triggers a redraw at
 * once.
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
import com.brivavik.brivavik.bean.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	List<MenuItem> items;

	@Override
	public Object getItem(int position) {
		return getMenuItem(position);
	}

	public MenuAdapter(Context cxt) {
		context = cxt;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<MenuItem>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public MenuItem getMenuItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as IDs, since entries carry no key of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_menu, null);
		}
		// No holder is kept, so both views are looked up again on every bind.
		ImageView img = (ImageView) convertView.findViewById(R.id.im_item_menu);
		TextView text = (TextView) convertView
				.findViewById(R.id.tv_item_menu);
		// The icon resource is applied as the background, not as the image content.
		img.setBackgroundResource(getMenuItem(position).getIconRes());
		text.setText(getMenuItem(position).getTitle());
		return convertView;
	}

	public void setItems(List<MenuItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
