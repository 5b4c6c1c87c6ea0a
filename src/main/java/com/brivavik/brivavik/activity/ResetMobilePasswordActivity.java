/*
 * Last screen of the phone reset: it reads the number from ResetMobileActivity.ACTION_MOBILE,
 * checks the new password locally and sends it with the number through
 * ResetMobilePasswordCallback.
 */
package com.brivavik.brivavik.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;

/** Last step of the reset by phone: the new password for the checked number. */
public class ResetMobilePasswordActivity extends BaseActivity implements View.OnClickListener {
	private String mMobile;
	private EditText mPassword;
	private EditText mConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_mobile_password);
		mMobile = getIntent().getStringExtra(ResetMobileActivity.ACTION_MOBILE);
		mPassword = (EditText) findViewById(R.id.reset_new_password);
		mConfirm = (EditText) findViewById(R.id.reset_confirm_password);
		findViewById(R.id.reset_password_commit).setOnClickListener(this);
		initHeader(findViewById(R.id.header_view), "设置新密码", null, this, null);
	}

	@Override
	public void onClick(View v) {
		// Any click other than back is treated as a commit.
		if (v.getId() == R.id.back) {
			finish();
			return;
		}
		String password = mPassword.getText().toString().trim();
		// An empty password is reported before the match test. Both fields are trimmed, so "abc "
		// and "abc" count as equal.
		if (TextUtils.isEmpty(password)) {
			BrivaVikApplication.showShortMessage("请输入新密码");
		} else if (!password.equals(mConfirm.getText().toString().trim())) {
			BrivaVikApplication.showShortMessage("两次输入的密码不一致");
		} else {
			showProgress();
			ApiRequests.startChangePasswordRequest(mMobile, password, new ResetMobilePasswordCallback(this));
		}
	}
}
