/*
 * Robolectric test that starts the test shop server and launches an activity with extras taken
 * from system properties. It replays clicks by visible text, prints what each screen shows, and
 * draws the final screen to a PNG. A click that starts another activity continues on that new
 * activity.
 */
package com.brivavik.brivavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric: mvn -q test -Dtest=AppLauncher [-Dlaunch.activity=CLASS]
 * [-Dlaunch.extras=k=v,...] [-Dlaunch.click=TEXT,...]. Starts the shop server stand-in and the
 * launcher activity (or the named one), prints the visible texts (and a loaded page's text) after
 * each step and writes target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		// Runs before any activity starts, so the app's API settings already point at the test
		// server.
		TestSupport.server();
		String name = System.getProperty("launch.activity", "com.brivavik.brivavik.activity.BrivaVikActivity");
		Intent intent = new Intent(Intent.ACTION_MAIN);
		String extras = System.getProperty("launch.extras", "");
		for (String pair : extras.split(",")) {
			if (pair.contains("=")) {
				// Each pair is split at the first "=" only, so "id=5,q=a=b" gives id "5" and q
				// "a=b". Parts without "=", such as the empty default, are skipped, and every
				// value is put as a string.
				String[] kv = pair.split("=", 2);
				intent.putExtra(kv[0], kv[1]);
			}
		}
		Activity activity = start(Class.forName(name).asSubclass(Activity.class), intent);
		String clicks = System.getProperty("launch.click", "");
		// A text containing a comma can't be clicked, since the list is split on commas; empty
		// entries are skipped.
		for (String text : clicks.split(",")) {
			if (text.isEmpty()) {
				continue;
			}
			System.out.println("== click \"" + text + "\"");
			TestSupport.click(root(activity), text);
			// Takes the next start request off Robolectric's queue; when there is one, the run
			// continues with a new activity built from that intent.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				activity = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
			} else {
				show(activity);
			}
		}
		View root = root(activity);
		// The NATIVE graphics mode lets the decor view draw real pixels into this bitmap.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File out = new File(System.getProperty("launch.png", "target/launch.png"));
		out.getParentFile().mkdirs();
		try (FileOutputStream fos = new FileOutputStream(out)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		System.out.println("== picture: " + out.getPath());
	}

	private static Activity start(Class<? extends Activity> cls, Intent intent) {
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		System.out.println("== " + cls.getSimpleName());
		show(activity);
		return activity;
	}

	/** Lets replies arrive (about two seconds), then prints what the screen shows. */
	private static void show(Activity activity) {
		// The condition tests only the clock, so the looper runs for the full two seconds.
		long until = System.currentTimeMillis() + 2000;
		TestSupport.idleUntil(() -> System.currentTimeMillis() > until);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lets animations end
		for (String text : TestSupport.texts(root(activity))) {
			System.out.println("  " + text.replace("\n", " "));
		}
		View web = activity.findViewById(R.id.webview);
		if (web != null && shadowOf((WebView) web).getLastLoadDataWithBaseURL() != null) {
			System.out.println("  (page) " + shadowOf((WebView) web).getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", " ").trim());
		}
		// This is the latest toast of the whole run, so it may come from an earlier step.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}
}
