package com.brivavik.brivavik.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.utils.BitmapUtils;

/**
 * Crops the picture at extra "path" around its centre and saves it to extra "output": a square
 * head picture when "type" is 1, else a background twice as wide as high. Confirming saves on a
 * worker thread (CroppedSaveThread) and returns RESULT_OK.
 */
public class CroppedActvity extends BaseActivity implements View.OnClickListener {
	int type;
	private Bitmap source;
	private String output;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cropped);
		type = getIntent().getIntExtra("type", 1);
		output = getIntent().getStringExtra("output");
		source = BitmapUtils.decodeBitmap(getIntent().getStringExtra("path"), 800, 800);
		((ImageView) findViewById(R.id.cropped_image)).setImageBitmap(source);
		initHeader(findViewById(R.id.header_view), "裁剪", "确定", this, this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.right) {
			showProgress();
			new CroppedSaveThread(this).start();
		} else {
			finish();
		}
	}

	void saveCroppedIconPicture() {
		saveCropped(1);
	}

	void saveCroppedBackgroundPicture() {
		saveCropped(2);
	}

	/** Saves the largest centred part of the picture that is ratio times as wide as high. */
	private void saveCropped(int ratio) {
		int w = Math.min(source.getWidth(), source.getHeight() * ratio);
		int h = w / ratio;
		Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
		BitmapUtils.saveBitmap(cropped, output);
	}
}
