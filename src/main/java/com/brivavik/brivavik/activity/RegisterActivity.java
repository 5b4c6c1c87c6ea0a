/*
 * Registration screen whose two buttons both send the same account validation request with
 * PhoneValidationResponseListener. RegisterPressed, set just before each send, records which
 * button started it. getSession asks for an image captcha, and getPhoneCode starts the countdown
 * thread and asks for a code. onResponse takes the register reply. The countdown thread and the UI
 * share the volatile mCurTime and isThreadRun, with mHandler bound to the main thread.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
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
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.SessionImgResultBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Registration with a phone number or an e-mail address: image captcha for phones, a code with a
 * 60-second countdown, then the account, then logging in at once from the success panel.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, ApiRequests.ResponseCallback {
	EditText mUserName;
	EditText mPassword;
	EditText mVerifyCode;
	TextView mGetCode;
	View mCaptchaView;
	/**
	 * While it is -1, both getting a code and registering are refused.
	 */
	int isEmailOrPhone = -1;
	volatile boolean isThreadRun;
	volatile int mCurTime = 60;
	/**
	 * Created with the activity on the main thread, so work posted to it runs there.
	 */
	final Handler mHandler = new Handler();
	final ApiRequests.ResponseCallback mLoginListener = new RegisterSuccessResponseListener(this);
	boolean mFlag;
	boolean isClose;
	boolean RegisterPressed;
	SessionImgResultBean mSessionImgResultBean;
	DisplayImageOptions options = new DisplayImageOptions.Builder().build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Defaults to false when the extra is missing.
		mFlag = getIntent().getBooleanExtra("flag", false);
		mUserName = (EditText) findViewById(R.id.reg_username);
		mPassword = (EditText) findViewById(R.id.reg_password);
		mVerifyCode = (EditText) findViewById(R.id.reg_code);
		mGetCode = (TextView) findViewById(R.id.reg_get_code);
		mCaptchaView = findViewById(R.id.reg_captcha_layout);
		mUserName.addTextChangedListener(new RegisterUsernameWatcher(this));
		mVerifyCode.setOnFocusChangeListener(new EmailOrPhoneFocusListener(this));
		mGetCode.setOnClickListener(this);
		findViewById(R.id.reg_btn).setOnClickListener(this);
		findViewById(R.id.reg_login_btn).setOnClickListener(new RegisterLoginClickListener(this));
		findViewById(R.id.reg_close_btn).setOnClickListener(new RegisterLoginCloseClickListener(this));
		initHeader(findViewById(R.id.header_view), "注册", null, this, null);
	}

	@Override
	public void onClick(View v) {
		// Read once before the switch, so the code path and the register path both send this
		// trimmed account.
		String account = mUserName.getText().toString().trim();
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.reg_get_code:
			if (isEmailOrPhone == -1) {
				BrivaVikApplication.showShortMessage("请输入正确的手机号或邮箱");
				return;
			}
			RegisterPressed = false;
			ApiRequests.startValidMobileNumRequest(account, new PhoneValidationResponseListener(this));
			break;
		case R.id.reg_btn:
			// Account type, code and password are checked locally before any progress shows. The
			// password is trimmed before the empty test.
			if (isEmailOrPhone == -1 || TextUtils.isEmpty(mVerifyCode.getText().toString().trim())
					|| TextUtils.isEmpty(mPassword.getText().toString().trim())) {
				BrivaVikApplication.showShortMessage("请填写账号、验证码和密码");
				return;
			}
			RegisterPressed = true;
			showProgress();
			ApiRequests.startValidMobileNumRequest(account, new PhoneValidationResponseListener(this));
			break;
		}
	}

	/** Asks for an image captcha; SessionImageResponseListener shows it. */
	void getSession() {
		ApiRequests.startCaptchaRequest(new SessionImageResponseListener(this));
	}

	/** Starts the countdown on the get-code button and asks for the code. */
	void getPhoneCode() {
		// The counter is reset before the thread starts, so each run begins again at 60. The
		// countdown starts whether or not the code request succeeds.
		mCurTime = 60;
		isThreadRun = true;
		new Thread(new CountdownRunnable(this)).start();
		ApiRequests.startValidCodeRequest(mUserName.getText().toString().trim(), "register",
				new ValidCodeResponseListener(this));
	}

	/** The reply of the register request. */
	@Override
	public void onResponse(BaseResultBean result) {
		dismissProgress();
		if (!result.isSuccess()) {
			BrivaVikApplication.showShortMessage(result.msg);
			return;
		}
		// A failure leaves the form as it is, and only success shows the panel.
		findViewById(R.id.reg_success_layout).setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Both the system back and the header back come here, so leaving always asks first. Only
		// the positive button acts further.
		new AlertDialog.Builder(this).setMessage("确定放弃注册吗？")
				.setPositiveButton("确定", new RegisterCancelDialogListener(this))
				.setNegativeButton("取消", null).show();
	}

	@Override
	protected void onDestroy() {
		// Cleared before teardown, and volatile, so the countdown thread sees the change.
		isThreadRun = false;
		super.onDestroy();
	}
}
