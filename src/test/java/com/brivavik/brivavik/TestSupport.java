package com.brivavik.brivavik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.server.ShopServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared by the tests and the launcher: the server stand-in, looper idling, what a screen shows. */
public final class TestSupport {

	private static ShopServer server;

	private TestSupport() {
	}

	/**
	 * Java's proxy for http pages of hosts other than the stand-in's (127.0.0.1): the stand-in, which
	 * answers them by path. (http.proxyHost would not do: android.net.Proxy hands it to the app as
	 * the mobile network's proxy, for its API calls and 127.0.0.1 too.)
	 */
	private static final ProxySelector PAGES = new ProxySelector() {
		@Override
		public List<Proxy> select(URI uri) {
			URI stand = URI.create(server.host());
			return List.of(!"http".equals(uri.getScheme()) || stand.getHost().equals(uri.getHost()) ? Proxy.NO_PROXY
					: new Proxy(Proxy.Type.HTTP, new InetSocketAddress(stand.getHost(), stand.getPort())));
		}

		@Override
		public void connectFailed(URI uri, SocketAddress sa, IOException e) {
		}
	};

	/** Starts the shop server stand-in once and points the app at it, and page fetches of other hosts. */
	public static ShopServer server() {
		if (server == null) {
			server = new ShopServer();
			server.start();
		}
		ApiConfig.baseUrl = server.baseUrl();
		ApiConfig.baseUrlHttps = server.baseUrl();
		ProxySelector.setDefault(PAGES);
		return server;
	}

	/** Runs the main looper until done is true (replies come back through it); false after 10 s. */
	public static boolean idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	/** The texts of the shown TextViews (buttons and edits included) under root, in tree order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out, null, null);
		return out;
	}

	/** The shown view under root whose text is text, or null. */
	public static View find(View root, String text) {
		List<View> hits = new ArrayList<>();
		collect(root, new ArrayList<String>(), text, hits);
		return hits.isEmpty() ? null : hits.get(0);
	}

	private static void collect(View v, List<String> out, String wanted, List<View> hits) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				out.add(t.toString());
				if (t.toString().equals(wanted)) {
					hits.add(v);
				}
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out, wanted, hits);
			}
		}
	}

	/** Clicks the shown view with that text (its nearest clickable parent, or its list item) and idles the looper. */
	public static void click(View root, String text) {
		View v = find(root, text);
		if (v == null) {
			throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
		}
		while (!v.isClickable() && v.getParent() instanceof View) {
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			v = (View) v.getParent();
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
