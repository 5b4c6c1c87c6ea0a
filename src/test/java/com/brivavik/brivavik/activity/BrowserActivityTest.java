/*
 * Serves a page from a JDK HttpServer on a free local port and opens BrowserActivity at that URL
 * with a title extra. It checks the title label, that the exact body reaches the WebView through
 * loadDataWithBaseURL with the URL as base, that the request carried a Q-UA header starting with
 * "brivavik/", and that back finishes the screen.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
	/** A line comment ends at its line's end, so the page's lines must reach the WebView as lines. */
	static final String PAGE = "<html><body>帮助中心\n<script>// 统计\nvar shown = 1;</script></body></html>\n";

	@Test
	public void showsTitleLoadsThePage_backCloses() throws Exception {
		// Port 0 lets the system choose a free port, which is read back when the URL is built; a
		// backlog of 0 means the system default.
		HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// One-element array so the handler lambda, which runs on the server's thread, can pass the
		// header back to the test.
		final String[] qua = new String[1];
		page.createContext("/help", exchange -> {
			qua[0] = exchange.getRequestHeaders().getFirst("Q-UA");
			byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
			// The length counts bytes of the UTF-8 body, which differs from the character count
			// because each Chinese character takes three bytes.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		page.start();
		try {
			String url = "http://127.0.0.1:" + page.getAddress().getPort() + "/help";
			Intent intent = new Intent().putExtra("title", "帮助").putExtra("APP_URL", url);
			BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
			assertEquals("帮助", ((TextView) activity.findViewById(R.id.title)).getText().toString());
			ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
			assertTrue(TestSupport.idleUntil(() -> web.getLastLoadDataWithBaseURL() != null));
			assertEquals(url, web.getLastLoadDataWithBaseURL().baseUrl);
			// Exact equality, trailing newline included.
			assertEquals(PAGE, web.getLastLoadDataWithBaseURL().data);
			assertTrue(qua[0].startsWith("brivavik/"));

			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(activity.isFinishing());
		} finally {
			// Stopping in finally frees the port even when an assertion above fails.
			page.stop(0);
		}
	}
}
