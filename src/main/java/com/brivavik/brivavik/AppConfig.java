/*
 * Keeps a few app settings (test mode, user name, a password under the key "temp", and whether the
 * coupon selector was shown) in the private preferences file "app_config". Callers reach them
 * through one shared instance that is bound to the current Application. Every setter writes with
 * commit(), so the value is on disk when the call returns.
 */
package com.brivavik.brivavik;

import android.content.Context;
import android.content.SharedPreferences;

/** App settings kept in SharedPreferences. */
public class AppConfig {

	private static AppConfig instance;
	private final Context context;
	private final SharedPreferences prefs;

	private AppConfig(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
	}

	/**
	 * BrivaVikApplication.onCreate must have run first: with a null Application the constructor's
	 * getSharedPreferences call throws a NullPointerException.
	 */
	public static synchronized AppConfig getInstance() {
		// A new Application (a new process, or a new test) gets its own preferences.
		if (instance == null || instance.context != BrivaVikApplication.getInstance()) {
			instance = new AppConfig(BrivaVikApplication.getInstance());
		}
		return instance;
	}

	public boolean isTestMode() {
		return prefs.getBoolean("test_mode", false);
	}

	public void setTestMode(boolean testMode) {
		// commit() writes synchronously, so the calling thread waits for the disk write.
		prefs.edit().putBoolean("test_mode", testMode).commit();
	}

	public String getUser() {
		// Returns null until setUser has stored a value.
		return prefs.getString("user", null);
	}

	public void setUser(String user) {
		prefs.edit().putString("user", user).commit();
	}

	public String getPassword() {
		return prefs.getString("temp", null);
	}

	public void setPassword(String password) {
		prefs.edit().putString("temp", password).commit();
	}

	public boolean isCouponSelectorShown() {
		return prefs.getBoolean("coupon_selector_shown", false);
	}

	public void markCouponSelectorShown() {
		prefs.edit().putBoolean("coupon_selector_shown", true).commit();
	}
}
