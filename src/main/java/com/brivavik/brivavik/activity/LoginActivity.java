/*
 * Checks that the user name and password are not blank, then sends a login request whose answer
 * comes to onResponse. On success the result goes into the application's static loginResult and is
 * saved. The credentials are stored in AppConfig, push tags and alias are bound to the user, and a
 * cart request hands control to LoginResultCallback. The right header button opens registration
 * for a result, and onActivityResult either fills in the returned user name or closes this screen
 * once a login exists.
 */
package com.brivavik.brivavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivavik.brivavik.AppConfig;
import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.LoginResultBean;
import com.brivavik.brivavik.utils.PushManager;

/**
 * Logs in with user name and password. A successful login is stored (with the account for the
 * silent re-login), binds the push alias and tags, then fetches the cart (LoginResultCallback).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ApiRequests.ResponseCallback {
	EditText mUserName;
	EditText mPassword;
	private String user;
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mUserName = (EditText) findViewById(R.id.login_username);
		mPassword = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.login_forget).setOnClickListener(this);
		initHeader(findViewById(R.id.header_view), "登录", "注册", this, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.right:
			startActivityForResult(new Intent(this, RegisterActivity.class), 1);
			break;
		case R.id.login_forget:
			startActivity(new Intent(this, ResetPasswordActivity.class));
			break;
		case R.id.login_btn:
			// Trimming means input made only of spaces counts as empty and is rejected below.
			user = mUserName.getText().toString().trim();
			password = mPassword.getText().toString().trim();
			if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
				BrivaVikApplication.showShortMessage("请输入用户名和密码");
				return;
			}
			// onResponse dismisses this progress only on failure; on success it leaves it up while
			// the cart request runs.
			showProgress();
			ApiRequests.startLoginRequest(user, password, this);
			break;
		}
	}

	@Override
	public void onResponse(BaseResultBean result) {
		if (!result.isSuccess()) {
			dismissProgress();
			BrivaVikApplication.showShortMessage(result.msg);
			return;
		}
		BrivaVikApplication.loginResult = (LoginResultBean) result;
		BrivaVikApplication.loginResult.save(this);
		// The values stored are the trimmed ones captured at click time, not whatever the fields
		// hold now.
		AppConfig.getInstance().setUser(user);
		AppConfig.getInstance().setPassword(password);
		BrivaVikApplication.loginResult.setJPushTags();
		PushManager.getInstance(this).setAlias(BrivaVikApplication.loginResult.userName);
		ApiRequests.startCartRequest(new LoginResultCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 with data brings the registered user name back into the field. Otherwise,
		// if a login result now exists, this screen reports RESULT_OK and closes.
		if (resultCode == 1 && data != null) {
			mUserName.setText(data.getStringExtra("user_name"));
		} else if (BrivaVikApplication.loginResult != null) {
			// Registered and logged in on the registration screen.
			setResult(Activity.RESULT_OK, new Intent());
			finish();
		}
	}
}
