/*
 * Click listener that opens the remark input screen for one order group, passing the group id and
 * its current remark, and expects a result under REQUEST_REMARK.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.utils.EventTracker;

class RemarkClickListener implements View.OnClickListener
{
	RemarkClickListener( CreateOrderActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View v )
	{
		EventTracker.onEvent( activity, "th_order_enter_remark" );
		// The tag's text must parse as an int, or Integer.valueOf throws.
		int groupId = Integer.valueOf( v.getTag( R.id.order_remark ).toString() );
		Intent intent = new Intent( activity, InputMsgActivity.class );
		intent.putExtra( "groupId", groupId );
		intent.putExtra( "msg", activity.mOrderGoodsListAdapter.getCartOrder( groupId ).getRemark() );
		activity.startActivityForResult( intent, CreateOrderActivity.REQUEST_REMARK );
	}

	final CreateOrderActivity activity;
}
