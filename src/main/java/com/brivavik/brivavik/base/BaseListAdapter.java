package com.brivavik.brivavik.base;

import android.widget.BaseAdapter;

/** Base of the app's list adapters. */
public abstract class BaseListAdapter extends BaseAdapter {

	public BaseListAdapter() {
	}
}
