/*
 * Robolectric tests of the goods detail page against ShopServer, covering opening by goods_id or
 * sku_id, choosing specs, a sold-out sku, favouriting, adding to cart and opening the big
 * pictures. setUp clears USER's favourites and cart on the server and also the static
 * BrivaVikApplication.loginResult, so a test is logged out unless it calls login(). Pages are
 * opened through open(), which returns only once the loading view is gone and the goods name is
 * shown. Assertions search the texts under the window's decor view.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.bean.LoginResultBean;
import com.brivavik.server.ShopServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
	private static final String USER = "13900000007";
	private ShopServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		server.favourites.remove(USER);
		server.carts.remove(USER);
		// loginResult is static, so without this reset a login set by one test would carry into
		// the next.
		BrivaVikApplication.loginResult = null;
	}

	@After
	public void tearDown() {
		BrivaVikApplication.loginResult = null;
	}

	/**
	 * Logs in without the login page: it opens a server session for USER and stores it as the
	 * app's static login, which the page's favourite and cart calls then use.
	 */
	private void login() {
		LoginResultBean login = new LoginResultBean();
		login.sid = server.openSession(USER);
		login.userName = USER;
		BrivaVikApplication.loginResult = login;
	}

	/** The page opened with the intent, once the goods has loaded. */
	private static GoodsDetailActivity open(Intent intent) {
		GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
		// Both conditions must hold, because the loading view hiding does not by itself show that
		// the goods was bound. Every goods or sku opened through this helper must therefore show
		// this name.
		assertTrue(TestSupport.idleUntil(() -> activity.findViewById(R.id.goods_detail_loading).getVisibility() == View.GONE
				&& shows(activity, "好奇 金装纸尿裤")));
		return activity;
	}

	private static GoodsDetailActivity openSku(String skuId) {
		return open(new Intent().putExtra("sku_id", skuId));
	}

	private static View root(GoodsDetailActivity activity) {
		return activity.getWindow().getDecorView();
	}

	private static boolean shows(GoodsDetailActivity activity, String text) {
		return TestSupport.texts(root(activity)).contains(text);
	}

	@Test
	public void openFromList_showsNamePricePicturesSpecsHotPicksAndDetailTabs() {
		GoodsDetailActivity activity = open(new Intent().putExtra("goods_id", "1042"));
		assertTrue(shows(activity, "￥79.00"));
		assertTrue(shows(activity, "S 单包"));
		// Three gallery pictures and two spec rows are what the server's data for goods 1042
		// yields.
		assertEquals(3, ((Gallery) activity.findViewById(R.id.goods_detail_gallery)).getAdapter().getCount());
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.goods_detail_params_content)).getChildCount());
		// The hot picks layout is awaited on its own, because it may still be hidden when open()
		// returns, and ￥129.00 is looked for only after it appears.
		assertTrue(TestSupport.idleUntil(() -> activity.findViewById(R.id.goods_detail_hot_layout).getVisibility() == View.VISIBLE));
		assertTrue(shows(activity, "￥129.00"));
		// Page 2: the detail tabs get the goods when it is shown.
		TestSupport.click(root(activity), "详情");
		assertTrue(TestSupport.idleUntil(() -> shows(activity, "母婴海外直邮")));
	}

	@Test
	public void chooseSpec_showsThatSkusPriceAndStock_unchosenShowsTheMessage() {
		GoodsDetailActivity activity = openSku("104201");
		TestSupport.click(root(activity), "规格");
		TestSupport.click(root(activity), "整箱");
		assertTrue(TestSupport.idleUntil(() -> shows(activity, "￥299.00") && shows(activity, "库存 5 件")));
		// mSkuId follows the chosen spec, so choosing 整箱 moves the page from sku 104201 to 104203,
		// whose price and stock are then shown.
		assertEquals("104203", activity.mSkuId);

		// L comes only boxed, so the box the page then unselects leaves a spec unchosen.
		TestSupport.click(root(activity), "L");
		assertEquals("亲，您还有未选择的规格哦", ((TextView) activity.findViewById(R.id.goods_detail_spec_info)).getText().toString());
		assertTrue(shows(activity, "亲，您还有未选择的规格哦"));
		// With a spec unchosen, the panel's join-cart button is disabled, so no incomplete sku can
		// be added.
		assertFalse(activity.findViewById(R.id.goods_detail_params_join_cart).isEnabled());
	}

	@Test
	public void soldOutSku_showsWhyAndCannotBeAdded() {
		GoodsDetailActivity activity = openSku("104204");
		assertTrue(shows(activity, "该商品已售罄"));
		assertFalse(activity.findViewById(R.id.goods_detail_join_cart).isEnabled());
	}

	@Test
	public void favouriteAndUnfavourite_serverHoldsIt_loggedOutOpensLogin() {
		login();
		GoodsDetailActivity activity = openSku("104202");
		TestSupport.click(root(activity), "收藏");
		assertTrue(TestSupport.idleUntil(() -> shows(activity, "已收藏")));
		assertEquals("[\"104202\"]", server.favourites.get(USER).toString());
		// A freshly opened page for the same sku also shows 已收藏, which proves the state comes from
		// the server and not only from the first page's view.
		assertTrue(shows(openSku("104202"), "已收藏"));

		TestSupport.click(root(activity), "已收藏");
		assertTrue(TestSupport.idleUntil(() -> shows(activity, "收藏")));
		assertEquals(0, server.favourites.get(USER).length());

		BrivaVikApplication.loginResult = null;
		TestSupport.click(root(activity), "收藏");
		// With loginResult cleared, tapping 收藏 starts LoginActivity instead of reaching the
		// server.
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addToCart_serverCartHoldsTheQuantity_badgeCountsIt() throws Exception {
		login();
		GoodsDetailActivity activity = openSku("104201");
		TestSupport.click(root(activity), "规格");
		// One tap on + raises the quantity from 1 to 2, and both the badge and the server cart's
		// num must then read 2.
		TestSupport.click(root(activity), "+");
		activity.findViewById(R.id.goods_detail_params_join_cart).performClick();
		TextView badge = activity.getShoppingCartView();
		assertTrue(TestSupport.idleUntil(() -> badge.getVisibility() == View.VISIBLE));
		assertEquals("2", badge.getText().toString());
		JSONArray cart = server.carts.get(USER);
		assertEquals(1, cart.length());
		assertEquals("104201", cart.getJSONObject(0).getString("id"));
		assertEquals(2, cart.getJSONObject(0).getInt("num"));
	}

	@Test
	public void tapPicture_opensTheBigPicturesAtIt() {
		GoodsDetailActivity activity = openSku("104201");
		Gallery gallery = (Gallery) activity.findViewById(R.id.goods_detail_gallery);
		// Position 1 is the second picture. The intent must carry all 3 URLs, and the viewer must
		// open with that same position selected.
		gallery.performItemClick(null, 1, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoDetailActivity.class.getName(), intent.getComponent().getClassName());
		List<String> urls = intent.getStringArrayListExtra("photo_urls");
		assertEquals(3, urls.size());

		PhotoDetailActivity photos = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
		Gallery big = (Gallery) photos.findViewById(R.id.photo_detail_gallery);
		assertEquals(1, big.getSelectedItemPosition());
		assertEquals(urls.get(1), big.getSelectedItem());
	}
}
