/*
 * Tests for registration. Each test starts with no login and a freshly set-up RegisterActivity,
 * and the controller is destroyed afterwards. `getCodeAndRegister` covers the shared path: it
 * requests a code, reads it from the server's record of sent codes, types it with a password, and
 * waits for the success panel. The username must already be typed before it is called. The tests
 * cover phone and email sign-up, a code that was never sent, and backing out with a typed name.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	private ShopServer server;
	private ActivityController<RegisterActivity> controller;
	private RegisterActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
		// Clearing the static login makes each test start logged out, regardless of earlier tests.
		BrivaVikApplication.loginResult = null;
		controller = Robolectric.buildActivity(RegisterActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() throws Exception {
		// Destroys the activity so its lifecycle ends with the test.
		controller.destroy();
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Asks for the code and registers; returns when the success panel shows. */
	private void getCodeAndRegister(String account) {
		activity.mGetCode.performClick();
		// Sending the code is asynchronous, so the code is read from `server.account2.sentCodes`
		// only after it is recorded there.
		assertTrue(TestSupport.idleUntil(() -> server.account2.sentCodes.containsKey(account)));
		type(R.id.reg_code, server.account2.sentCodes.get(account));
		type(R.id.reg_password, "abc123");
		activity.findViewById(R.id.reg_btn).performClick();
		assertTrue(TestSupport.idleUntil(() -> activity.findViewById(R.id.reg_success_layout).isShown()));
	}

	@Test
	public void registerWithAPhone_captchaCodeCountdownThenLoggedIn() throws Exception {
		type(R.id.reg_username, "13900000001");
		activity.mVerifyCode.requestFocus();
		// Moving focus to the code field is expected to reveal the captcha view for a phone
		// number.
		assertTrue(TestSupport.idleUntil(() -> activity.mCaptchaView.getVisibility() == View.VISIBLE));
		getCodeAndRegister("13900000001");
		// After sending, the button shows a countdown ending with the `code_time` text and stays
		// disabled.
		assertTrue(activity.mGetCode.getText().toString().endsWith(activity.getString(R.string.code_time)));
		assertFalse(activity.mGetCode.isEnabled());
		activity.findViewById(R.id.reg_login_btn).performClick();
		assertTrue(TestSupport.idleUntil(activity::isFinishing));
		assertTrue(server.users.containsKey("13900000001"));
		// The login result's session id must map back to the new phone number, showing the app
		// logged in with the account just made.
		assertEquals("13900000001", server.sessions.get(BrivaVikApplication.loginResult.sid));
	}

	@Test
	public void registerWithAnEmailAddress() throws Exception {
		type(R.id.reg_username, "reg@shop.example");
		// `isEmailOrPhone` is expected to be 0 once an address containing '@' is typed.
		assertEquals(0, activity.isEmailOrPhone);
		getCodeAndRegister("reg@shop.example");
		activity.findViewById(R.id.reg_close_btn).performClick();
		assertTrue(TestSupport.idleUntil(activity::isFinishing));
		assertEquals("reg@shop.example", server.sessions.get(BrivaVikApplication.loginResult.sid));
	}

	@Test
	public void aWrongCodeCreatesNoAccount() throws Exception {
		type(R.id.reg_username, "late@shop.example");
		// No code was requested here, so any value is wrong. "000000x" also cannot match a numeric
		// code.
		type(R.id.reg_code, "000000x");
		type(R.id.reg_password, "abc123");
		activity.findViewById(R.id.reg_btn).performClick();
		assertTrue(TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(server.users.containsKey("late@shop.example"));
		// The failed attempt must leave the success panel hidden and create no user.
		assertFalse(activity.findViewById(R.id.reg_success_layout).isShown());
	}

	@Test
	public void leavingPutsTheTypedNameBack() throws Exception {
		type(R.id.reg_username, "13900000003");
		activity.onBackPressed();
		// Going back asks for confirmation; the positive button accepts leaving.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(TestSupport.idleUntil(activity::isFinishing));
		// The activity finishes with result code 1 and returns the typed name in `user_name`, so
		// the caller can prefill it.
		assertEquals(1, shadowOf(activity).getResultCode());
		assertEquals("13900000003", shadowOf(activity).getResultIntent().getStringExtra("user_name"));
	}
}
