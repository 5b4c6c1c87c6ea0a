package com.brivavik.brivavik.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.activity.BrivaVikActivity;
import com.brivavik.brivavik.utils.DeviceUtils;

/** Base of the app's screens: progress dialog, load-failed view and the header bar. */
public class BaseActivity extends AppCompatActivity {

	private ProgressDialog progressDialog;
	private TextView loadFailedView;

	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.loading));
		}
		if (!progressDialog.isShowing() && !isFinishing()) {
			progressDialog.show();
		}
	}

	/** Registers a receiver for one action of the app's own broadcasts (not exported from SDK 33). */
	protected void register(BroadcastReceiver receiver, String action) {
		IntentFilter filter = new IntentFilter(action);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** Covers the screen with a "load failed" view; a tap on it hides it and calls onReload. */
	public void showLoadFailedView() {
		if (loadFailedView == null) {
			loadFailedView = new TextView(this);
			loadFailedView.setText(R.string.load_failed_retry);
			loadFailedView.setGravity(Gravity.CENTER);
			loadFailedView.setBackgroundColor(0xFFF2F2F2);
			loadFailedView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onReload();
				}
			});
			((ViewGroup) findViewById(android.R.id.content)).addView(loadFailedView,
					new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		loadFailedView.setVisibility(View.VISIBLE);
	}

	public void onReload() {
		if (loadFailedView != null) {
			loadFailedView.setVisibility(View.GONE);
		}
	}

	protected void initHeader(View header, String title, String rightText, View.OnClickListener listener, View.OnClickListener rightListener) {
		((TextView) header.findViewById(R.id.title)).setText(title);
		header.findViewById(R.id.back).setOnClickListener(listener);
		TextView right = (TextView) header.findViewById(R.id.right);
		if (rightText != null) {
			right.setText(rightText);
			right.setOnClickListener(rightListener);
			right.setVisibility(View.VISIBLE);
		} else {
			right.setVisibility(View.GONE);
		}
	}

	/** For a screen opened from a push, before it closes: the home page opens behind it. */
	protected void openHomeBehind() {
		BrivaVikApplication.setDeviceId(DeviceUtils.getDeviceId(this));
		sendBroadcast(new Intent("action_reciver"));
		startActivity(new Intent(this, BrivaVikActivity.class));
	}

	/** Closes the screen; one opened from a push (its "push" extra) opens the home page behind it first. */
	protected void finishToHome() {
		if (getIntent().getBooleanExtra("push", false)) {
			openHomeBehind();
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		dismissProgress();
		super.onDestroy();
	}
}
