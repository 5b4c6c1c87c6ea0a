/*
 * Fetches a page itself and hands it to the browser WebView. It opens a connection through the
 * proxy helper and sends the browser QUA header, plus the auth token when one is present. The
 * whole body is read as UTF-8 text and posted to PageContentUpdater through runOnUiThread. The
 * activity's isLoadingContent flag stops overlapping loads: it is set before the request, and it
 * is cleared by the updater on success or here on each error. Progress moves to 20, 40 and 90
 * here, and the updater sets 100.
 */
package com.brivavik.brivavik.activity;

import android.webkit.WebView;

import com.brivavik.brivavik.utils.HttpUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

class PageLoader implements Runnable {
    final BrowserActivity activity;
    final String url;
    final String qauth;
    final WebView webView;
    /**
     * Filled by run and read by PageContentUpdater; it stays null if the request fails before
     * reading starts.
     */
    StringBuilder content;

    PageLoader(BrowserActivity activity, String url, String qauth, WebView webView) {
        this.activity = activity;
        this.url = url;
        this.qauth = qauth;
        this.webView = webView;
    }

    @Override
    public void run() {
        // While another load is running, this run does nothing.
        if (!activity.isLoadingContent) {
            InputStream is = null;
            BufferedReader reader = null;
            try {
                // The flag is set before any network call, so a loader that starts meanwhile
                // returns at once.
                activity.isLoadingContent = true;

                URL urlobj = new URL(url);
                HttpURLConnection urlc = HttpUtil.openProxiedConnection(urlobj);
                urlc.addRequestProperty("Q-UA", activity.getBrowserQua());
                if (qauth != null) {
                    urlc.addRequestProperty("Q-AUTH", qauth);
                }
                // Allows 20 seconds to connect and 16 seconds for each read to wait for data.
                urlc.setConnectTimeout(20 * 1000);

                urlc.setReadTimeout(16 * 1000);
                activity.setLoadingProgress(20);
                is = urlc.getInputStream();
                activity.setLoadingProgress(40);
                // The body is decoded as UTF-8 whatever charset the response declares, with a
                // buffer of 40000 characters.
                reader = new BufferedReader(new InputStreamReader(is, "utf8"), 40000);
                content = new StringBuilder();
                String line = reader.readLine();
                while (line != null) {
                    // readLine strips line breaks, so each line gets its break back.
                    content.append(line).append('\n');
                    line = reader.readLine();
                }
                // The value 90 is set directly on the progress view, not through
                // setLoadingProgress.
                activity.progress.setProgress(90);
                // The WebView may only be used on the UI thread, so putting the content into it is
                // posted there.
                activity.runOnUiThread(new PageContentUpdater(PageLoader.this));

            } catch (MalformedURLException e) {
                activity.toastAndHideProgressBar("目标页面url格式错误");
                e.printStackTrace();
                activity.isLoadingContent = false;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                activity.toastAndHideProgressBar("网络连接超时,请重试");
                activity.isLoadingContent = false;
            } catch (UnknownHostException e) {
                e.printStackTrace();
                activity.toastAndHideProgressBar("网络连接超时,请重试");
                activity.isLoadingContent = false;
            } catch (IOException e) {
                activity.toastAndHideProgressBar("读取网页数据过程中发生错误,请重试");
                e.printStackTrace();
                activity.isLoadingContent = false;
            } catch (NullPointerException e) {
                e.printStackTrace();
                activity.toastAndHideProgressBar("网络无连接");
                activity.isLoadingContent = false;
            } catch (Exception e) {
                e.printStackTrace();
                activity.toastAndHideProgressBar("网络连接超时，请重试。");
                activity.isLoadingContent = false;
            } finally {
                // Closing the BufferedReader also closes the stream under it, so the second close
                // acts on a stream that is already closed.
                try {
                    if (reader != null) {
                        reader.close();
                    }

                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
