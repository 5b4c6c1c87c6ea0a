/*
 * Runs on the UI thread after PageLoader reads a page. It loads the HTML into the WebView, using
 * the page URL as both the base URL and the history URL. It then sets progress to 100 and clears
 * the loading flag.
 */
package com.brivavik.brivavik.activity;

class PageContentUpdater implements Runnable {
    final PageLoader loader;

    PageContentUpdater(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Nothing is loaded once the activity is finishing or when no content was read.
        if (!loader.activity.isFinishing() && loader.content != null
                && loader.content.toString() != null) {
            loader.webView.loadDataWithBaseURL(loader.url, loader.content.toString(),
                    null, "utf-8", loader.url);

            loader.activity.progress.setProgress(100);
            loader.activity.isLoadingContent = false;
        }
    }
}
