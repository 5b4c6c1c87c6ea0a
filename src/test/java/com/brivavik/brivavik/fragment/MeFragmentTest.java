/*
 * Runs the Me page of BrivaVikActivity against the in-process ShopServer. It covers the user name
 * and order counts when logged in, the entries that require a login when logged out, and a change
 * of avatar from picking a photo through cropping to the upload. main() builds and resumes a new
 * activity each time, so the page reads whatever login and server data the test set up beforehand.
 */
package com.brivavik.brivavik.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.activity.BrivaVikActivity;
import com.brivavik.brivavik.activity.CroppedActvity;
import com.brivavik.brivavik.activity.LoginActivity;
import com.brivavik.brivavik.activity.LoginActivityTest;
import com.brivavik.brivavik.activity.SettingsActivity;
import com.brivavik.server.ShopServer;
import com.luminous.pick.CustomGalleryActivity;

import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
	private final ShopServer server = TestSupport.server();

	private BrivaVikActivity main() {
		return Robolectric.buildActivity(BrivaVikActivity.class).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void loggedInShowsTheNameAndOrderCounts() throws Exception {
		LoginActivityTest.loginAs("13500000001");
		// Three orders: the two with pay_status 0 are expected to count as unpaid, and the paid
		// one with order_status 1 as awaiting receipt.
		for (int pay : new int[] {0, 0, 1}) {
			ShopServer.listOf(server.orders, "13500000001").put(new JSONObject().put("pay_status", pay).put("order_status", 1));
		}
		BrivaVikActivity activity = main();
		assertEquals("13500000001", text(activity, R.id.me_name));
		assertTrue(TestSupport.idleUntil(() -> "2".equals(text(activity, R.id.me_unpay_count))));
		assertEquals("1", text(activity, R.id.me_receive_count));
	}

	@Test
	public void loggedOutAnEntryThatNeedsLoginOpensLogin() throws Exception {
		// Logged out, so an entry that needs a login starts LoginActivity in place of its own
		// screen.
		BrivaVikApplication.loginResult = null;
		BrivaVikActivity activity = main();
		activity.findViewById(R.id.me_coupon).performClick();
		TestSupport.idleUntil(() -> true); // the entries' debouncer lets the next click through
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Settings opens without a login.
		activity.findViewById(R.id.me_settings).performClick();
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void changeTheAvatar_pickCropUpload() throws Exception {
		LoginActivityTest.loginAs("13500000002");
		BrivaVikActivity activity = main();
		activity.findViewById(R.id.me_head).performClick();
		// Item 1 of the avatar dialog opens the gallery picker, started for a result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(CustomGalleryActivity.class.getName(), pick.getComponent().getClassName());
		// A real 300 by 200 JPEG is written at the picked path, so the path names an existing
		// image.
		String path = BrivaVikApplication.imageDir + "picked.jpg";
		try (FileOutputStream out = new FileOutputStream(path)) {
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The picker's answer carries the path under single_path; the page answers by starting the
		// cropper for a result.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("single_path", path));

		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The cropper is run with the intent the page sent; its right button confirms, and it
		// finishes with RESULT_OK.
		CroppedActvity cropper = Robolectric.buildActivity(CroppedActvity.class, crop).setup().get();
		cropper.findViewById(R.id.right).performClick();
		assertTrue(TestSupport.idleUntil(cropper::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		// Passes the cropper's result back to the page with no data, after which the upload is
		// expected.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);

		// The upload shows on the server: the user's head_ico is set, and its last path segment
		// names a stored upload.
		assertTrue(TestSupport.idleUntil(() -> !server.users.get("13500000002").optString("head_ico").isEmpty()));
		String url = server.users.get("13500000002").getString("head_ico");
		assertTrue(server.uploads.containsKey(url.substring(url.lastIndexOf('/') + 1)));
		// The login bean takes the new URL, and the Me page, tagged at pager position 3, then
		// loads its bitmap.
		assertTrue(TestSupport.idleUntil(() -> url.equals(BrivaVikApplication.loginResult.userHead)));
		MeFragment me = (MeFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3");
		assertTrue(TestSupport.idleUntil(() -> me.userHeadBitmap != null));
	}
}
