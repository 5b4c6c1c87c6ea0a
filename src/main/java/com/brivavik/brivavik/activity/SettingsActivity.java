/*
 * Settings screen whose rows share one click handler. Clearing the cache runs on CacheClearThread
 * behind the progress view. Logout goes through a confirmation dialog to logout, which sends the
 * request with LogoutCallback. Rows that need a login are shown or hidden in onResume from
 * BrivaVikApplication.loginResult.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;

/** Settings: clear the cache, message settings (logged in), about, and logout with confirmation. */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		initHeader(findViewById(R.id.header_view), "设置", null, this, null);
		findViewById(R.id.settings_clear_cache).setOnClickListener(this);
		findViewById(R.id.settings_message).setOnClickListener(this);
		findViewById(R.id.settings_about).setOnClickListener(this);
		findViewById(R.id.unlogin_btn).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked in onResume rather than onCreate, so the rows follow a login change made on
		// another screen before returning here.
		int shown = BrivaVikApplication.loginResult != null ? View.VISIBLE : View.GONE;
		findViewById(R.id.settings_message).setVisibility(shown);
		findViewById(R.id.unlogin_btn).setVisibility(shown);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings_clear_cache:
			showProgress();
			// Progress is shown on the main thread before the work leaves it.
			new CacheClearThread(this).start();
			break;
		case R.id.settings_message:
			startActivity(new Intent(this, MessageSettingActivity.class));
			break;
		case R.id.settings_about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.unlogin_btn:
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
			((TextView) view.findViewById(R.id.dialog_message)).setText("确定退出当前账号吗？");
			AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
			// Both buttons get the dialog, since it is built with a custom view and no built-in
			// buttons.
			view.findViewById(R.id.dialog_ok).setOnClickListener(new LogoutConfirmListener(this, dialog));
			view.findViewById(R.id.dialog_cancel).setOnClickListener(new LogoutCancelListener(this, dialog));
			dialog.show();
			break;
		default:
			// Any other view closes the screen.
			finish();
		}
	}

	/**
	 * Shows progress and sends the logout request, and LogoutCallback gets the reply.
	 */
	void logout() {
		showProgress();
		ApiRequests.startLogoutRequest(new LogoutCallback(this));
	}
}
