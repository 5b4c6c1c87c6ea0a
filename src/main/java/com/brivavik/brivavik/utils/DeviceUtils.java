/*
 * Provides device helpers: a stable device id, copying text to the clipboard, and checking a push
 * alias.
 */
package com.brivavik.brivavik.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.brivavik.brivavik.BrivaVikApplication;

import java.nio.charset.Charset;
import java.util.UUID;

public class DeviceUtils {

	/** ANDROID_ID, or a random id kept in preferences; never null. */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// When no ANDROID_ID is available, a UUID is made once and stored under "device_id", so
		// later calls return the same value.
		if (TextUtils.isEmpty(id)) {
			SpHelper sp = SpHelper.getInstance(context);
			id = sp.getString("device_id");
			if (TextUtils.isEmpty(id)) {
				id = UUID.randomUUID().toString();
				sp.putString("device_id", id);
			}
		}
		return id;
	}

	public static void copyToClipboard(String text) {
		ClipboardManager cm = (ClipboardManager) BrivaVikApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	/** A push alias: letters, digits, '_' and Chinese characters, at most 40 bytes in UTF-8. */
	public static boolean isValidAlias(String alias) {
		// Java's \w matches only ASCII letters, digits and underscore. Each character in this
		// Chinese range takes 3 UTF-8 bytes, so the limit allows 13 such characters or 40 ASCII
		// ones.
		return !TextUtils.isEmpty(alias) && alias.matches("[\\w\\u4e00-\\u9fa5]+")
				&& alias.getBytes(Charset.forName("UTF-8")).length <= 40;
	}
}
