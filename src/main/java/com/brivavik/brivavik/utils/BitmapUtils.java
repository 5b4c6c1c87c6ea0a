/*
 * Holds bitmap helpers for the avatar flow: a decode scaled down in powers of two, a JPEG save,
 * and a round crop of the centre.
 */
package com.brivavik.brivavik.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

	/** Decodes a picture scaled down (by powers of two) to fit maxShort x maxLong. */
	public static Bitmap decodeBitmap(String path, int maxShort, int maxLong) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the picture size into outWidth and outHeight, without decoding
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int shortSide = Math.min(options.outWidth, options.outHeight);
		int longSide = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		// Example: 3000x4000 with limits 720 and 1280: 1500 passes, so 2; 750 passes, so 4; 375
		// and 500 fail, so 4 is used, giving 750x1000.
		while (shortSide / (sample * 2) >= maxShort || longSide / (sample * 2) >= maxLong) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** Saves as JPEG, creating the parent folders. */
	public static void saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 85. Errors are logged, not thrown, so a caller cannot tell whether the file
			// was written.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		} catch (Exception e) {
			Logger.error("saveBitmap " + path + ": " + e);
		}
	}

	/** A round crop of the middle of the picture, for the avatar. */
	public static Bitmap transform(Bitmap source) {
		if (source == null) {
			return null;
		}
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		android.graphics.Matrix matrix = new android.graphics.Matrix();
		// Shifts by half the excess so the square comes from the centre; for 400x300 the size is
		// 300 and x moves by -50.
		matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		// The circle spans the whole square; corners outside it stay transparent in the ARGB_8888
		// bitmap.
		new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return output;
	}
}
