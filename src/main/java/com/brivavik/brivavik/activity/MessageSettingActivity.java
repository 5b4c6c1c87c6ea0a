/*
 * Shows order and promotion notification switches as text rows, seeded from the login result's two
 * flags. A tap sends both flags to the server with the tapped one inverted, and tells
 * MessageSettingSaveCallback which flag changed and its new value. The fields and labels are not
 * changed here.
 */
package com.brivavik.brivavik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;

/**
 * Order and promotion notification switches, saved on the server (MessageSettingSaveCallback).
 * A switch shows the saved state only, so a failed save leaves it as it was.
 */
public class MessageSettingActivity extends BaseActivity implements View.OnClickListener {
	boolean orderEnable;
	boolean msgEnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_setting);
		initHeader(findViewById(R.id.header_view), "消息设置", null, this, null);
		orderEnable = BrivaVikApplication.loginResult.orderReceiverEnable;
		msgEnable = BrivaVikApplication.loginResult.messageReceiverEnable;
		findViewById(R.id.message_order).setOnClickListener(this);
		findViewById(R.id.message_promotion).setOnClickListener(this);
		resetBoxStatus();
	}

	void resetBoxStatus() {
		((TextView) findViewById(R.id.message_order)).setText("订单通知：" + (orderEnable ? "开" : "关"));
		((TextView) findViewById(R.id.message_promotion)).setText("促销消息：" + (msgEnable ? "开" : "关"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_order:
			showProgress();
			// The request takes the promotion flag first and the order flag second. Tapping the
			// order row therefore resends the promotion flag unchanged and inverts only the order
			// flag.
			ApiRequests.startReceiveMessageRequest(msgEnable, !orderEnable, new MessageSettingSaveCallback(this, true, !orderEnable));
			break;
		case R.id.message_promotion:
			showProgress();
			ApiRequests.startReceiveMessageRequest(!msgEnable, orderEnable, new MessageSettingSaveCallback(this, false, !msgEnable));
			break;
		// Any other click, such as the header's back button, closes the screen.
		default:
			finish();
		}
	}
}
