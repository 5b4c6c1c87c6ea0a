package com.brivavik.brivavik.utils;

import android.content.Context;
import android.text.TextUtils;

/** Asks the image server for a picture of the size a view shows. */
public class ImageUrlBuilder {

	private static final ImageUrlBuilder instance = new ImageUrlBuilder();

	public static ImageUrlBuilder getInstance() {
		return instance;
	}

	/** The url with a width x height hint; a null or empty url comes back unchanged. */
	public static String build(String url, int width, int height, Context context) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + "size=" + width + "x" + height;
	}
}
