/*
 * Robolectric tests of logging in: through LoginActivity with a right or wrong password, and an
 * expired session renewed during a later call. setUp resets the PushManager singleton by
 * reflection, registers user 13700000001 on ShopServer and clears BrivaVikApplication.loginResult.
 * login() fills and submits the form, while the static loginAs() logs a new user in through
 * ApiRequests with no activity at all.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.brivavik.brivavik.AppConfig;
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
public class LoginActivityTest {
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		// The push manager is a process-wide singleton; the app (one per test here) makes it anew.
		java.lang.reflect.Field push = com.brivavik.brivavik.utils.PushManager.class.getDeclaredField("instance");
		push.setAccessible(true);
		push.set(null, null);
		server = TestSupport.server();
		server.users.put("13700000001", new JSONObject().put("password", "secret1").put("head_ico", "")
				.put("is_receive_app_message", 4));
		BrivaVikApplication.loginResult = null;
	}

	/** A new user of the stand-in, logged in: loginResult holds its session. */
	public static void loginAs(String user) throws Exception {
		TestSupport.server().users.put(user, new JSONObject().put("password", "pw1234").put("head_ico", "")
				.put("is_receive_app_message", 0));
		// A one-element array lets the lambda hand back the reply, since a lambda cannot assign a
		// local variable.
		final BaseResultBean[] reply = new BaseResultBean[1];
		ApiRequests.startLoginRequest(user, "pw1234", r -> reply[0] = r);
		// The wait's result is not asserted. If no reply arrives, reply[0] stays null and
		// loginResult is set to null.
		TestSupport.idleUntil(() -> reply[0] != null);
		// The cast requires the login reply to be a LoginResultBean.
		BrivaVikApplication.loginResult = (com.brivavik.brivavik.bean.LoginResultBean) reply[0];
	}

	static LoginActivity login(String user, String password) throws Exception {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.login_username)).setText(user);
		((EditText) activity.findViewById(R.id.login_password)).setText(password);
		// Only submits the form, so callers wait for the outcome themselves.
		activity.findViewById(R.id.login_btn).performClick();
		return activity;
	}

	@Test
	public void loginStoresTheSessionAccountAndPushAlias() throws Exception {
		LoginActivity activity = login("13700000001", "secret1");
		assertTrue(TestSupport.idleUntil(activity::isFinishing));
		String sid = BrivaVikApplication.loginResult.sid;
		assertEquals("13700000001", server.sessions.get(sid));
		assertEquals("13700000001", AppConfig.getInstance().getUser());
		assertEquals("secret1", AppConfig.getInstance().getPassword());
		// The cart is fetched with the new session right after.
		assertTrue(server.received.contains("app_cart.get_my_cart"));
		// Called with an always-true condition only for its idling, so queued work can store the
		// push alias and tags before they are read.
		TestSupport.idleUntil(() -> true);
		android.content.SharedPreferences push = activity.getSharedPreferences("jpush", Context.MODE_PRIVATE);
		assertEquals("13700000001", push.getString("alias", null));
		// Order messages are off (flag 4): only the promotion tag is applied.
		assertEquals(java.util.Collections.singleton(activity.getString(R.string.RECEIVE_SALES_PROMOTION_MESSAGE)),
				push.getStringSet("tags", null));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
		LoginActivity activity = login("13700000001", "wrong");
		assertTrue(TestSupport.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(activity.isFinishing());
		// A failed login leaves loginResult null, as setUp left it.
		assertEquals(null, BrivaVikApplication.loginResult);
	}

	@Test
	public void anExpiredSessionIsRenewedSilently() throws Exception {
		LoginActivity activity = login("13700000001", "secret1");
		assertTrue(TestSupport.idleUntil(activity::isFinishing));
		String oldSid = BrivaVikApplication.loginResult.sid;
		// Removing the sid makes the server reject that session. The logout call still succeeds
		// and loginResult ends up with a new sid, so the client logged in again without the test
		// doing so.
		server.sessions.remove(oldSid);
		final BaseResultBean[] reply = new BaseResultBean[1];
		ApiRequests.startLogoutRequest(r -> reply[0] = r);
		assertTrue(TestSupport.idleUntil(() -> reply[0] != null));
		assertTrue(reply[0].isSuccess());
		assertNotEquals(oldSid, BrivaVikApplication.loginResult.sid);
	}
}
