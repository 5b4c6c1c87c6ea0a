/*
 * Sends the user's feedback text with an optional email through startFeedbackRequest, and
 * FeedbackResponseCallback gets the answer. The service row shows a dialog whose copy button is
 * handled by FeedbackCopyDialogListener. Any other click closes the screen.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;

/** Sends the user's feedback with a contact address; the service number can be copied. */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initHeader(findViewById(R.id.header_view), "意见反馈", "提交", this, this);
		findViewById(R.id.feedback_service).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right:
			// Both fields are trimmed, so text that is only spaces counts as empty.
			String content = ((EditText) findViewById(R.id.feedback_content)).getText().toString().trim();
			String email = ((EditText) findViewById(R.id.feedback_email)).getText().toString().trim();
			// Only the content is required; the email is sent as typed, even when empty.
			if (TextUtils.isEmpty(content)) {
				BrivaVikApplication.showShortMessage("请输入反馈内容");
				return;
			}
			ApiRequests.startFeedbackRequest(email, content, new FeedbackResponseCallback(this));
			break;
		case R.id.feedback_service:
			new AlertDialog.Builder(this).setMessage("客服电话：800000000")
					.setPositiveButton("复制", new FeedbackCopyDialogListener(this))
					.setNegativeButton("取消", null).show();
			break;
		// The default case covers the header back button.
		default:
			finish();
		}
	}
}
