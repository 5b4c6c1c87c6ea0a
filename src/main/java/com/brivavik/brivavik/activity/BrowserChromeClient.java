/*
 * Forwards WebView loading progress to the browser activity and hides its progress layout once
 * progress reaches 80.
 */
package com.brivavik.brivavik.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
    final BrowserActivity activity;

    BrowserChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // When either the auth flag or the download-HTML flag is set, the WebView's own progress
        // value is not shown.
        if (!activity.isQauthRequired && !activity.isDownLoadHtmlRequired) {
            activity.setLoadingProgress(newProgress);
        }
        // The layout is hidden at 80 or more in every mode.
        if (newProgress >= 80) {
            activity.progresslayout.setVisibility(View.INVISIBLE);
        }

    }
}
