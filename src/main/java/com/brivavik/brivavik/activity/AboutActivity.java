/*
 * Shows the about screen with the app version, a header and tappable rows. The back control
 * finishes the activity, and three rows each open BrowserActivity with a localized title in the
 * "title" extra and a page address in "APP_URL". Taps on the app icon are counted in mClickNum:
 * the 10th tap warns that debug mode will change, taps 11 to 19 show the running count, and the
 * 20th flips AppConfig's test mode.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivavik.brivavik.AppConfig;
import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        prepareView();
        mClickNum = 0;
    }
	/**
	 * Icon taps since this activity instance was created. It is never reset after 20, so taps past
	 * 20 match no branch and do nothing until the activity is recreated.
	 */
	private int mClickNum;
	private TextView mVersionInfo;

	private void prepareView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.about_version_info).setOnClickListener(this);
        findViewById(R.id.about_html_about).setOnClickListener(this);
        findViewById(R.id.about_xieyi).setOnClickListener(this);
        mVersionInfo = (TextView) findViewById(R.id.about_hide_text);
        findViewById(R.id.about_icon).setOnClickListener(this);
        ((TextView)findViewById(R.id.version_name)).setText("v"+ BrivaVikApplication.getVersionName());
        String title = getResources().getString(R.string.title_about_us);
        initHeader(findViewById(R.id.header_view), title, null, this,null);
    }
	
	///读about
	private void readAbout() {
		// The about, agreement and changelog readers differ only in title resource and page
		// address, all passed to BrowserActivity as extras.
		Intent  intent = new Intent(this, BrowserActivity.class);
		intent.putExtra("title",getResources().getString(R.string.label_about_brivavik));
		intent.putExtra("APP_URL","http://m.shop.example/about/about");
		startActivity(intent);
	}
	///读用户协议
	private void readProtocol() {
		Intent  intent = new Intent(this, BrowserActivity.class);
		intent.putExtra("title",getResources().getString(R.string.label_user_agreement));
		intent.putExtra("APP_URL","http://m.shop.example/about/agreement");
		startActivity(intent);
	}
	////读新版介绍
	private void readUpdate() {
		Intent  intent = new Intent(this, BrowserActivity.class);
		intent.putExtra("title",getResources().getString(R.string.label_version_introduce));
		intent.putExtra("APP_URL","http://m.shop.example/about/changelog");
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.back) {
			finish();
		}else if (v.getId() == R.id.about_html_about) {
			readAbout();//关于我们
		}else if (v.getId() == R.id.about_xieyi) {
			readProtocol();//用户协议
		}else if (v.getId() == R.id.about_version_info) {
			readUpdate();//版本介绍
		}else if (v.getId() == R.id.about_icon) {
			mClickNum++;
			// The mode is read before the 20th tap flips it, so both messages describe the change
			// from the current state. For example, with test mode off, tap 10 announces that debug
			// mode will open and tap 20 sets it to true.
			boolean ifTest = AppConfig.getInstance().isTestMode();
			if (mClickNum== 10){
				BrivaVikApplication.showShortMessage(ifTest ? "即将关闭调试模式" : "即将开启调试模式");
			}else if (mClickNum> 10&&mClickNum< 20){
				BrivaVikApplication.showShortMessage(""+mClickNum);
			}else if (mClickNum== 20){
				AppConfig.getInstance().setTestMode(!ifTest);
				BrivaVikApplication.showShortMessage(ifTest ? "调试已关闭" : "调试已打开");
			}
		}
	}

}
