/*
 * Robolectric tests of the feedback and contact pages. One test fills the feedback form and checks
 * that ShopServer's feedback list ends with the typed content and email. One confirms the
 * service-number dialog and reads the clipboard. One confirms the contact page's phone dialog and
 * checks the dial intent it starts.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.server.ShopServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
	private final ShopServer server = TestSupport.server();

	@Test
	public void sendFeedback() throws Exception {
		FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
		((EditText) activity.findViewById(R.id.feedback_content)).setText("希望多上架奶粉");
		((EditText) activity.findViewById(R.id.feedback_email)).setText("me@shop.example");
		activity.findViewById(R.id.right).performClick();
		assertTrue(TestSupport.idleUntil(activity::isFinishing));
		// Only the newest entry is read, so feedback already held by the server does not affect
		// the check.
		JSONObject last = server.feedback.get(server.feedback.size() - 1);
		assertEquals("希望多上架奶粉", last.getString("content"));
		assertEquals("me@shop.example", last.getString("email"));
	}

	@Test
	public void copyTheServiceNumber() throws Exception {
		FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
		activity.findViewById(R.id.feedback_service).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The wait must see a primary clip first, because reading item 0 from a null clip would
		// throw.
		assertTrue(TestSupport.idleUntil(() -> clipboard.getPrimaryClip() != null));
		assertEquals("800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void contactUsDialsTheServiceNumber() throws Exception {
		ContactUSActivity activity = Robolectric.setupActivity(ContactUSActivity.class);
		activity.findViewById(R.id.contact_phone).performClick();
		// This dialog is confirmed through its own dialog_ok view, not through a standard positive
		// button as on the feedback page.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_ok).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000 000 000", dial.getData().toString());
	}
}
