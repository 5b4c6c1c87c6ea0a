/*
 * Wraps the private preference file "sp_helper". Each getInstance call builds a new wrapper over
 * that same file, and each write is committed before the method returns.
 */
package com.brivavik.brivavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's SharedPreferences. */
public class SpHelper {

	private final SharedPreferences prefs;

	private SpHelper(Context context) {
		prefs = context.getSharedPreferences("sp_helper", Context.MODE_PRIVATE);
	}

	public static SpHelper getInstance(Context context) {
		return new SpHelper(context.getApplicationContext());
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	/**
	 * Null when the key was never stored.
	 */
	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
