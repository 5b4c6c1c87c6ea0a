/*
 * Process-wide state and helpers. onCreate prepares the static fields that the rest of the app
 * reads: the instance, a main-thread Handler, three storage directories, the device id, the image
 * loader, the cached login and push registration. The static helpers all go through instance, so
 * none of them work before onCreate. The cart is loaded lazily from its cache by getCart and
 * replaced or cleared through setCart. Toasts are posted to the main looper, so they can be shown
 * from any thread.
 */
package com.brivavik.brivavik;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.brivavik.brivavik.bean.CategoryResultBean;
import com.brivavik.brivavik.bean.LoginResultBean;
import com.brivavik.brivavik.bean.ShoppingCartResultBean;
import com.brivavik.brivavik.utils.DeviceUtils;
import com.brivavik.brivavik.utils.ImageUrlBuilder;
import com.brivavik.brivavik.utils.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class BrivaVikApplication extends Application {

	private static BrivaVikApplication instance;
	private static Handler mainHandler;
	private static ShoppingCartResultBean cart;
	private static String versionName;
	private static String htag;

	public static LoginResultBean loginResult;
	public static CategoryResultBean categoryResult;
	public static String uuid;
	public static String cameraDir;
	public static String imageDir;
	public static String fileDir;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, because the later steps and every static helper rely on it.
		instance = this;
		mainHandler = new Handler(Looper.getMainLooper());
		// Cleared so that the first getCart call reloads the cart from its cached copy.
		cart = null;
		String root = getFilesDir().getPath();
		cameraDir = makeDir(root + "/camera/");
		imageDir = makeDir(root + "/image/");
		fileDir = makeDir(root + "/file/");
		// Must come after the directories and before push setup, which may read uuid.
		uuid = DeviceUtils.getDeviceId(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		loginResult = (LoginResultBean) new LoginResultBean().load(this);
		PushManager.initJPush(this, false);
		PushManager.getInstance(this).initPush();
		// A login cached from an earlier session binds push to that user name and its tags. With
		// no cached login, push stays registered without an alias.
		if (loginResult != null) {
			PushManager.getInstance(this).setAlias(loginResult.userName);
			loginResult.setJPushTags();
		}
	}

	/**
	 * The boolean result of mkdirs is ignored, and the path is returned with its trailing slash,
	 * for example root + "/image/".
	 */
	private static String makeDir(String path) {
		new File(path).mkdirs();
		return path;
	}

	public static BrivaVikApplication getInstance() {
		return instance;
	}

	/** The channel name sent as app_name. */
	public String getFlavor() {
		return "official";
	}

	public static String getVersionName() {
		// The name is looked up once and cached. A lookup failure caches "1.0". A null versionName
		// stays null, so it is looked up again next time, while the caller still gets "1.0".
		if (versionName == null) {
			try {
				versionName = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException | RuntimeException e) {
				versionName = "1.0";
			}
		}
		return versionName == null ? "1.0" : versionName;
	}

	public static String getUserAgent() {
		return "brivavik/" + getVersionName() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
	}

	/**
	 * Independent of rotation: a 1080x1920 screen gives 1080 here and 1920 from getLongSide, in
	 * either orientation.
	 */
	public static int getShortSide() {
		DisplayMetrics dm = instance.getResources().getDisplayMetrics();
		return Math.min(dm.widthPixels, dm.heightPixels);
	}

	public static int getLongSide() {
		DisplayMetrics dm = instance.getResources().getDisplayMetrics();
		return Math.max(dm.widthPixels, dm.heightPixels);
	}

	public static void setDeviceId(String deviceId) {
		uuid = deviceId;
	}

	/** Keeps the tracking tag of the last goods or ad opened. */
	public static void setHtag(String tag) {
		htag = tag;
	}

	public static String appendImageParam(String url, String size) {
		// size must be a decimal integer, or a NumberFormatException is thrown. "200" asks
		// ImageUrlBuilder for a 200x200 image.
		int side = Integer.parseInt(size);
		return ImageUrlBuilder.build(url, side, side, instance);
	}

	/**
	 * Never returns null: a failed cache load falls back to a new empty bean, which is then kept.
	 */
	public static ShoppingCartResultBean getCart() {
		if (cart == null) {
			cart = (ShoppingCartResultBean) new ShoppingCartResultBean().load(instance);
			if (cart == null) {
				cart = new ShoppingCartResultBean();
			}
		}
		return cart;
	}

	public static void setCart(ShoppingCartResultBean result) {
		cart = result;
		// Null also deletes the cached copy, so the next getCart call loads from the cache again
		// or starts empty.
		if (result == null) {
			new ShoppingCartResultBean().deleteCache(instance);
		}
	}

	public static void showShortMessage(final String msg) {
		show(msg, Toast.LENGTH_SHORT);
	}

	public static void showLongMessage(final String msg) {
		show(msg, Toast.LENGTH_LONG);
	}

	public static void showShortToast(int resId) {
		show(instance.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void showLongToast(int resId) {
		show(instance.getString(resId), Toast.LENGTH_LONG);
	}

	private static void show(final String msg, final int duration) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(instance, msg, duration).show();
			}
		});
	}
}
