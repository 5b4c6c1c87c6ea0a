/*
 * Shows the contact screen, whose phone row opens a confirm dialog built from dialog_confirm. The
 * OK and cancel buttons each get a listener holding both this activity and that dialog. Any other
 * click that reaches onClick, such as the header's back button, closes the screen.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseActivity;

/** Contact us: the service number, which opens the dialer after a confirmation. */
public class ContactUSActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		initHeader(findViewById(R.id.header_view), "联系我们", null, this, null);
		findViewById(R.id.contact_phone).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the phone row opens the dialog; every other id reaching this shared listener,
		// including the header back button, finishes the activity.
		if (v.getId() != R.id.contact_phone) {
			finish();
			return;
		}
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
		((TextView) view.findViewById(R.id.dialog_message)).setText("拨打客服电话 4000 000 000？");
		// The dialog is created before the button listeners are set, so each listener can be given
		// the dialog it belongs to.
		AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
		view.findViewById(R.id.dialog_ok).setOnClickListener(new CallServiceClickListener(this, dialog));
		view.findViewById(R.id.dialog_cancel).setOnClickListener(new CallServiceCancelListener(this, dialog));
		dialog.show();
	}
}
