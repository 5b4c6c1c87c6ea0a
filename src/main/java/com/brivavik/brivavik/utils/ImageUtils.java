package com.brivavik.brivavik.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashSet;
import java.util.Set;

/** Image loading helpers for Universal Image Loader. */
public class ImageUtils {

	private static final ImageLoadingFadeIn listener = new ImageLoadingFadeIn();

	/** A listener that fades an image in the first time its url is shown. */
	public static SimpleImageLoadingListener getLoadingListener() {
		return listener;
	}

	private static class ImageLoadingFadeIn extends SimpleImageLoadingListener {
		private final Set<String> shown = new HashSet<>();

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null && view instanceof ImageView && shown.add(imageUri)) {
				FadeInBitmapDisplayer.animate(view, 500);
			}
		}
	}
}
