/*
 * Routes WebView navigation for the browser activity. When the auth flag or the download-HTML flag
 * is set, URLs go to the activity's content loader with its auth token instead of being fetched by
 * the WebView. The progress layout is shown on page start and hidden on page finish.
 */
package com.brivavik.brivavik.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient主要帮助WebView处理各种通知、请求事件
 */
class BrowserWebViewClient extends WebViewClient {
    final BrowserActivity activity;

    BrowserWebViewClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, final String url, Bitmap favicon) {
        if (activity.isQauthRequired || activity.isDownLoadHtmlRequired) {
            // The pending flag is cleared after one load, so only the first page start in these
            // modes triggers a content load here.
            if (activity.isRequireLoadingContentOnPageStarted) {
                activity.loadingContentToWebview(url, activity.qauth, view);
                activity.isRequireLoadingContentOnPageStarted = false;
            }

        }
        activity.progresslayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // While a content load is running, the layout stays visible; PageContentUpdater clears the
        // flag when the content is in place.
        if (!activity.isLoadingContent) {
            activity.progresslayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A non-null token and one of the two flags are both needed; otherwise the WebView loads
        // the URL itself.
        if (activity.qauth != null && (activity.isQauthRequired || activity.isDownLoadHtmlRequired)) {
            activity.loadingContentToWebview(url, activity.qauth, view);

        } else {
            view.loadUrl(url);
        }
        // Returning true marks every URL as handled here, because each branch starts the load
        // itself.
        return true;
    }
}
