/*
 * Dialog button listener that, whichever button index is passed, copies a fixed number string to
 * the clipboard and shows a long confirmation toast.
 */
package com.brivavik.brivavik.activity;

import android.content.DialogInterface;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.utils.DeviceUtils;

class FeedbackCopyDialogListener implements DialogInterface.OnClickListener
{
	FeedbackCopyDialogListener( FeedbackActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( DialogInterface dialoginterface, int i )
	{
		DeviceUtils.copyToClipboard( "800000000" );
		BrivaVikApplication.showLongMessage( "已复制" );
	}

	final FeedbackActivity activity;
}
