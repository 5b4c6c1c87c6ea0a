/*
 * Tests for password reset. Each test seeds one phone account and one email account, both with the
 * password "old123", and clears the login. An email account is expected to get a reset mail and a
 * "resend" label, and an unknown account shows the server's message. A phone account goes through
 * three screens in order: the request, an SMS code check, and a new password. Each screen is built
 * by hand from the intent the previous one started. The test then logs in with the new password to
 * prove the change took effect.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.server.ShopServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
		// Both accounts are put back before every test, so a password changed by one test does not
		// affect another.
		for (String user : new String[] {"13600000001", "reset@shop.example"}) {
			server.users.put(user, new JSONObject().put("password", "old123").put("head_ico", "")
					.put("is_receive_app_message", 0));
		}
		BrivaVikApplication.loginResult = null;
	}

	private static void type(Activity activity, int id, String text) throws Exception {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static ResetPasswordActivity submit(String account) throws Exception {
		// `setupActivity` creates and resumes a new activity for every submission.
		ResetPasswordActivity activity = Robolectric.setupActivity(ResetPasswordActivity.class);
		type(activity, R.id.reset_account, account);
		activity.mSubmit.performClick();
		return activity;
	}

	@Test
	public void anEmailAccountGetsTheResetMail() throws Exception {
		ResetPasswordActivity activity = submit("reset@shop.example");
		View notice = activity.findViewById(R.id.forget_msg);
		assertTrue(TestSupport.idleUntil(() -> notice.getVisibility() == View.VISIBLE));
		// Once the mail is sent, the submit button is relabeled to "重新发送" (send again).
		assertEquals("重新发送", activity.mSubmit.getText().toString());
		assertTrue(server.account2.resetMails.contains("reset@shop.example"));
	}

	@Test
	public void anUnknownAccountShowsTheServersMessage() throws Exception {
		submit("nobody@shop.example");
		// The toast text comes from the server's reply for an account it does not know.
		assertTrue(TestSupport.idleUntil(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void aPhoneGoesThroughTheSmsCodeToANewPasswordThatLogsIn() throws Exception {
		ResetPasswordActivity first = submit("13600000001");
		// A phone account makes the first screen start ResetMobileActivity for a result, carrying
		// the number in ACTION_MOBILE. The test waits because the check is asynchronous.
		assertTrue(TestSupport.idleUntil(() -> shadowOf(first).peekNextStartedActivityForResult() != null));
		Intent intent = shadowOf(first).getNextStartedActivityForResult().intent;
		assertEquals("13600000001", intent.getStringExtra(ResetMobileActivity.ACTION_MOBILE));

		ResetMobileActivity mobile = Robolectric.buildActivity(ResetMobileActivity.class, intent).setup().get();
		mobile.mGetCode.performClick();
		assertTrue(TestSupport.idleUntil(() -> server.account2.sentCodes.containsKey("13600000001")));
		// The code button disables once the SMS is sent, as it starts counting down.
		assertTrue(TestSupport.idleUntil(() -> !mobile.mGetCode.isEnabled()));
		// The code is read from the server's record for this number, so the check on the next
		// screen passes.
		type(mobile, R.id.reset_code, server.account2.sentCodes.get("13600000001"));
		mobile.findViewById(R.id.reset_next).performClick();
		assertTrue(TestSupport.idleUntil(() -> shadowOf(mobile).peekNextStartedActivityForResult() != null));
		Intent next = shadowOf(mobile).getNextStartedActivityForResult().intent;
		// Clears the activity's `isThreadRun` field before moving on to the last screen.
		mobile.isThreadRun = false;

		ResetMobilePasswordActivity last = Robolectric.buildActivity(ResetMobilePasswordActivity.class, next).setup().get();
		type(last, R.id.reset_new_password, "new456");
		type(last, R.id.reset_confirm_password, "new456");
		last.findViewById(R.id.reset_password_commit).performClick();
		assertTrue(TestSupport.idleUntil(last::isFinishing));
		// The last screen finishes with RESULT_OK after the server accepts the matching new
		// passwords.
		assertEquals(Activity.RESULT_OK, shadowOf(last).getResultCode());

		// A one-element array lets the lambda store the reply, since captured locals must be
		// effectively final.
		final BaseResultBean[] reply = new BaseResultBean[1];
		ApiRequests.startLoginRequest("13600000001", "new456", r -> reply[0] = r);
		assertTrue(TestSupport.idleUntil(() -> reply[0] != null));
		assertTrue(reply[0].isSuccess());
	}
}
