/*
 * Phone reset step that reads the number from the ACTION_MOBILE extra and sends an SMS code on
 * request, starting a 60-second countdown thread. It then checks the number and code through
 * ValidMobileCallback. A RESULT_OK coming back under request code 110 is passed on to the caller
 * and closes this screen.
 */
package com.brivavik.brivavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.GetValidCodeBean;

/**
 * Password reset by phone: a code by SMS with a 60-second countdown, checked with the number
 * before the new password is asked for (ResetMobilePasswordActivity).
 */
public class ResetMobileActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Extra key shared with ResetMobilePasswordActivity for the number.
	 */
	public static final String ACTION_MOBILE = "mobile";
	String mMobile;
	TextView mGetCode;
	EditText mCode;
	volatile boolean isThreadRun;
	volatile int mCurTime = 60;
	final Handler mHandler = new Handler();
	GetValidCodeBean mGetValidCodeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_mobile);
		mMobile = getIntent().getStringExtra(ACTION_MOBILE);
		((TextView) findViewById(R.id.reset_mobile)).setText(mMobile);
		mCode = (EditText) findViewById(R.id.reset_code);
		mGetCode = (TextView) findViewById(R.id.reset_get_code);
		mGetCode.setOnClickListener(this);
		findViewById(R.id.reset_next).setOnClickListener(this);
		initHeader(findViewById(R.id.header_view), "找回密码", null, this, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset_get_code:
			// The counter restarts at 60 before each countdown thread. The code request, with
			// purpose reset, goes out at the same time.
			mCurTime = 60;
			isThreadRun = true;
			new Thread(new CountdownTask(this)).start();
			ApiRequests.startValidCodeRequest(mMobile, "reset", new ResetMobileCodeCallback(this));
			break;
		case R.id.reset_next:
			String code = mCode.getText().toString().trim();
			// Only emptiness is checked locally, and the server judges the code itself.
			if (TextUtils.isEmpty(code)) {
				BrivaVikApplication.showShortMessage("请输入验证码");
				return;
			}
			showProgress();
			ApiRequests.startValidMobileRequest(mMobile, code, new ValidMobileCallback(this));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ResetPasswordActivity checks the same code and finishes too, so one success closes each
		// step in turn.
		if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Volatile, so the countdown thread sees the stop.
		isThreadRun = false;
		super.onDestroy();
	}
}
