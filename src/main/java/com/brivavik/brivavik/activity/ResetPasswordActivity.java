/*
 * The typed account goes to the server's type check, and ResetPasswordCallback is given the
 * account so it can carry it into the next step. The screen finishes when a later step reports
 * RESULT_OK under request code 110.
 */
package com.brivavik.brivavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;

/**
 * First step of a password reset: the account is checked (ResetPasswordCallback), then an e-mail
 * account gets the reset mail and a phone goes on to ResetMobileActivity.
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
	EditText mEmail;
	TextView mSubmit;
	final ApiRequests.ResponseCallback mPhoneListener = new PhoneValidCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		mEmail = (EditText) findViewById(R.id.reset_account);
		mSubmit = (TextView) findViewById(R.id.reset_submit);
		mSubmit.setOnClickListener(this);
		initHeader(findViewById(R.id.header_view), "找回密码", null, this, null);
	}

	@Override
	public void onClick(View v) {
		// Any click other than back submits.
		if (v.getId() == R.id.back) {
			finish();
			return;
		}
		String account = mEmail.getText().toString().trim();
		// Only emptiness is checked here. Whether the account is a phone or an e-mail is left to
		// the server's reply.
		if (TextUtils.isEmpty(account)) {
			BrivaVikApplication.showShortMessage("请输入手机号或邮箱");
			return;
		}
		showProgress();
		ApiRequests.startValidTypeRequest(account, new ResetPasswordCallback(this, account));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the code checked in ResetMobileActivity, so a finished reset closes this step as
		// well.
		if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
			finish();
		}
	}
}
