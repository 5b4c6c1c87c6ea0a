/*
 * Shows a web page in a WebView under a header. The page is fetched on a background thread by
 * PageLoader, and its progress is fed to a progress bar. The page can call back into the app
 * through the "brivavik" JavaScript bridge. Back, from the key or the header, steps back in the
 * page history before it leaves through finishToHome.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseActivity;

/** Shows the page at the extra "APP_URL" under a header titled by the extra "title". */
public class BrowserActivity extends BaseActivity {

	View mTopNav_back;
	View progresslayout;
	ProgressBar progress;
	WebView webView;
	String qauth;
	boolean isQauthRequired;
	// Pages are fetched by PageLoader, which sends the app's Q-UA header.
	boolean isDownLoadHtmlRequired = true;
	boolean isRequireLoadingContentOnPageStarted;
	/**
	 * volatile because it is shared between the loader thread and the UI thread.
	 */
	volatile boolean isLoadingContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		Intent intent = getIntent();
		initHeader(findViewById(R.id.header_view), intent.getStringExtra("title"), null, new BrowserBackClickListener(this), null);
		mTopNav_back = findViewById(R.id.back);
		progresslayout = findViewById(R.id.progress_layout);
		progress = (ProgressBar) findViewById(R.id.progress);
		webView = (WebView) findViewById(R.id.webview);
		// JavaScript must be on for the page to reach the "brivavik" bridge.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(this));
		webView.addJavascriptInterface(new BrowserJsBridge(this), "brivavik");
		loadingContentToWebview(intent.getStringExtra("APP_URL"), qauth, webView);
	}

	void loadingContentToWebview(String url, String qauth, WebView view) {
		progresslayout.setVisibility(View.VISIBLE);
		// Each load starts a new thread; the progress layout is shown before it starts.
		new Thread(new PageLoader(this, url, qauth, view)).start();
	}

	void setLoadingProgress(int value) {
		progress.setProgress(value);
	}

	String getBrowserQua() {
		return BrivaVikApplication.getUserAgent();
	}

	void toastAndHideProgressBar(String msg) {
		// Called from the loader thread, so the toast is posted to the UI thread.
		runOnUiThread(new ShowToastRunnable(this, msg));
	}

	/** Back goes back in the page history, else closes; opened from a push, closing goes home. */
	void doFinish() {
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		}
		finishToHome();
	}

	/**
	 * Returns true so that the system does not also finish the activity on back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
