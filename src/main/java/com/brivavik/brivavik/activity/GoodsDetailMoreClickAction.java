/*
 * Passes a click on the more button to GoodsDetailActivity.onClick, and as a debouncing listener
 * it drops a second tap that arrives too quickly.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodsDetailMoreClickAction extends DebouncingOnClickListener
{
	GoodsDetailMoreClickAction( GoodsDetailActivity$$ViewBinder binder, GoodsDetailActivity target )
	{
		this.binder = binder;
		this.activity = target;
	}

	public void doClick( View view )
	{
		activity.onClick( view );
	}

	final GoodsDetailActivity$$ViewBinder binder;

	final GoodsDetailActivity activity;
}
