/*
 * Click listener for a payment option row: it reads the row index from the view tag, selects that
 * option, and copies its id and type into the activity.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.PaymentBean;
import com.brivavik.brivavik.utils.EventTracker;

class PayTypeClickListener implements View.OnClickListener
{
	PayTypeClickListener( CreateOrderActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View v )
	{
		EventTracker.onEvent( activity, "th_order_choose_pay_type" );
		int pos = Integer.valueOf( v.getTag( R.id.pay_type_box ).toString() );

		PaymentBean payBean = activity.payTypeAdapter.getPayment( pos );
		if ( !payBean.isChecked )
		{
			activity.payTypeAdapter.selectPosition( pos );
		}
		// payClass is the value the submit callback compares with its channel names.
		activity.mPayType = payBean.id;
		activity.payClass = payBean.type;
		activity.payTypeAdapter.notifyDataSetChanged();
	}

	final CreateOrderActivity activity;
}
