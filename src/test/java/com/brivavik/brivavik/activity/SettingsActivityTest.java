/*
 * Tests for the settings screens. Each test logs in through LoginActivityTest's helper. One test
 * clears the cache and checks the saved login survives. One logs out after a confirmation dialog,
 * where cancelling must keep the session. One toggles order notifications twice and checks the
 * server's flag and the local push tags each time.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.brivavik.brivavik.AppConfig;
import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.bean.LoginResultBean;
import com.brivavik.server.ShopServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	/**
	 * JUnit creates a new test instance per test method, so this initializer runs before each
	 * test.
	 */
	private final ShopServer server = TestSupport.server();

	@Test
	public void clearTheCache_keepsTheSavedLogin() throws Exception {
		LoginActivityTest.loginAs("13400000003");
		String[] dirs = {BrivaVikApplication.imageDir, BrivaVikApplication.fileDir, BrivaVikApplication.cameraDir};
		for (String dir : dirs) {
			// `createNewFile` returns false if the file already exists, so each test starts from a
			// known file in every directory.
			assertTrue(new File(dir, "old.jpg").createNewFile());
		}
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		// Saves the login to storage before clearing, so the check at the end shows the cache
		// clear did not remove it.
		BrivaVikApplication.loginResult.save(activity);
		activity.findViewById(R.id.settings_clear_cache).performClick();
		assertTrue(TestSupport.idleUntil(() -> "成功清理".equals(ShadowToast.getTextOfLatestToast())));
		for (String dir : dirs) {
			// `listFiles` returns null for a missing directory, so this also requires each
			// directory to still exist, only emptied.
			assertEquals(0, new File(dir).listFiles().length);
		}
		assertNotNull(new LoginResultBean().load(activity));
	}

	private static AlertDialog askToLogOut(SettingsActivity activity) throws Exception {
		activity.findViewById(R.id.unlogin_btn).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void logOutAfterConfirming_cancelKeepsTheSession() throws Exception {
		LoginActivityTest.loginAs("13400000001");
		AppConfig.getInstance().setUser("13400000001");
		String sid = BrivaVikApplication.loginResult.sid;
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		// Cancelling the dialog must leave the static login in place.
		askToLogOut(activity).findViewById(R.id.dialog_cancel).performClick();
		// Gives queued work a chance to run before asserting, without checking a condition.
		TestSupport.idleUntil(() -> true);
		assertNotNull(BrivaVikApplication.loginResult);

		askToLogOut(activity).findViewById(R.id.dialog_ok).performClick();
		assertTrue(TestSupport.idleUntil(() -> BrivaVikApplication.loginResult == null));
		// Logging out removes the session on the server, not only on the device.
		assertFalse(server.sessions.containsKey(sid));
		assertEquals("", AppConfig.getInstance().getUser());
		SharedPreferences push = activity.getSharedPreferences("jpush", Context.MODE_PRIVATE);
		// The push alias is reset to an empty string rather than removed.
		assertEquals("", push.getString("alias", null));
		assertNull(new LoginResultBean().load(activity));
		// The message-settings entry is hidden once logged out.
		assertEquals(View.GONE, activity.findViewById(R.id.settings_message).getVisibility());
	}

	@Test
	public void switchOrderNotificationsOffAndOn() throws Exception {
		LoginActivityTest.loginAs("13400000002");
		MessageSettingActivity activity = Robolectric.setupActivity(MessageSettingActivity.class);
		SharedPreferences push = activity.getSharedPreferences("jpush", Context.MODE_PRIVATE);
		String logistics = activity.getString(R.string.RECEIVE_LOGISTICS_MESSAGE);
		activity.findViewById(R.id.message_order).performClick();
		assertTrue(TestSupport.idleUntil(() -> !activity.orderEnable));
		// With order notifications off, the server's `is_receive_app_message` is expected to be 4,
		// and the logistics tag is dropped from the local push tags.
		assertEquals(4, server.users.get("13400000002").getInt("is_receive_app_message"));
		assertFalse(push.getStringSet("tags", null).contains(logistics));
		activity.findViewById(R.id.message_order).performClick();
		assertTrue(TestSupport.idleUntil(() -> activity.orderEnable));
		// Turning them back on restores the flag to 0 and the logistics tag.
		assertEquals(0, server.users.get("13400000002").getInt("is_receive_app_message"));
		assertTrue(push.getStringSet("tags", null).contains(logistics));
	}
}
