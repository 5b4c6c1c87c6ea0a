/*
 * Holds the server endpoint roots and the names of the remote calls the app makes. HttpHelper.post
 * picks baseUrl or baseUrlHttps according to AppConfig test mode. It then appends a request's
 * method name, so each string below becomes the last path segment of a POST URL. All fields are
 * static. Apart from PAGE_SIZE and appVersion they are non-final, so any code can reassign them at
 * runtime, and requests made after that use the new value.
 */
package com.brivavik.brivavik.api;

import com.brivavik.brivavik.BrivaVikApplication;

public class ApiConfig {
	/**
	 * A compile-time constant of 30, so any class that reads it gets the value inlined and must be
	 * recompiled to see a change.
	 */
	public static final int PAGE_SIZE = 30;

	/**
	 * Read once when this class is initialized and final after that, so it keeps that moment's
	 * version name; HttpHelper.post instead calls getVersionName on every request.
	 */
	public static final String appVersion = BrivaVikApplication.getVersionName();

	/**
	 * Used by HttpHelper.post only in test mode. It must end with a slash because the method name
	 * is appended with no separator; without it the version segment and the method name would run
	 * together into one path segment.
	 */
	public static String baseUrl = "http://mapi.store.example/api/v1/";
	/**
	 * Used outside test mode; because it starts with "https", post builds each client with
	 * createHttpsClient rather than createHttpClient.
	 */
	public static String baseUrlHttps = "https://mapi.store.example/api/v1/";

	/**
	 * Each method value has the form prefix.action and is sent as part of the URL path, not as a
	 * form field.
	 */
	public static String loginMethod = "sso_account.login";
	public static String validMobileNumMethod = "app_account.valid_mobile_num";
	public static String captchaMethod = "sso_account.capacha";
	public static String registerMethod = "app_account.reg";
	public static String logoutMethod = "sso_account.logout";

	public static String forgetPasswordMethod = "sso_account.forgetpassword";
	public static String feedbackMethod = "app_setting.feedback";

	public static String addAddressMethod = "app_setting.add_address";
	public static String getAddressListMethod = "app_setting.get_address_list";
	public static String setDefaultAddressMethod = "app_setting.set_default_address";
	public static String deleteAddressMethod = "app_setting.delete_address";
	public static String uploadIdcardMethod = "app_setting.upload_idcard";// 上传身份证图片

	public static String getAllCategoryMethod = "app_goods.get_all_category_new";

	public static String getCategoryRecommendMethod = "marketing_goods.get_category_recommend";
	public static String getAdMethod = "marketing_ad.get_ad";
	public static String getAdListByCidMethod = "marketing_ad.get_ad_list_group_by_cid";

	public static String getRecommendGoodsListMethod = "marketing_goods.get_recommend_goods_list";

	// 搜索
	public static String searchGoodsMethod = "app_goods.search_goods";
	public static String getGoodsDetailMethod = "app_goods.get_detail";
	public static String getSkuDetailMethod = "app_goods.get_sku_detail";
	public static String getKeywordListMethod = "marketing_recommend.get_keyword_list";

	// 购物车和订单
	public static String joinCartMethod = "app_cart.join_cart"; // 加入购物车
	public static String getMyCartMethod = "app_cart.get_my_cart"; // 获得用户自己的购物车列表
	public static String getIdcardListMethod = "app_setting.get_idcard_list"; // 获取用户自己的身份证列表
	public static String submitCartMethod = "app_cart.submit_cart"; // 购物车结算
	public static String preOrderSubmitMethod = "app_order_new.pre_order_submit"; // 订单提交信息预览
	public static String delCartGoodsMethod = "app_cart.del_cart_goods"; // 删除购物车的商品
	public static String submitOrderMethod = "app_order_new.submit_order"; // 提交订单
	public static String getMyOrderListMethod = "app_order_new.get_my_order_list"; // 我的订单列表
	public static String getMyDataMethod = "app_setting.get_my_data"; // 我的个人中心的数据
	public static String cancelOrderMethod = "app_order_new.cannel_order"; // 取消订单
	public static String getOrderTradeMethod = "app_order.get_order_trade"; // 订单商品信息
	public static String directBuyLimitMethod = "app_cart.direct_buy_limit"; // 单品直接购买
	public static String payMethod = "app_order.pay"; // 提交支付信息
	public static String completeOrderMethod = "app_order.complete_order"; // 完成订单
	public static String getUpdateInfoMethod = "app_setting.get_update_info";
	public static String setReceiveMessageMethod = "app_setting.set_receive_message"; // 是否接受通知
	public static String uploadUserHeadMethod = "app_setting.upload_user_head_ico"; // 头像上传

	public static String getCouponListMethod = "app_user.get_coupon_list"; // 获取用户的优惠券
	public static String getPublicCouponInfoMethod = "app_cart.get_public_coupon_info"; // 获取公共优惠券信息

	public static String getPointListMethod = "app_user.get_point_list"; // 获取用户的积分列表

	public static String getActivePkgMethod = "marketing_goods.get_active_pkg"; // 活动商品列表

	public static String getValidCodeMethod = "app_account.getvalidcode";
	public static String getValidTypeMethod = "app_account.getvalidtype";
	public static String editPasswordMethod = "app_account.editpassword"; // 修改密码

	// 收藏
	public static String getFavoritesListMethod = "app_favorites.get_favorites_list";
	public static String submitFavoriteMethod = "app_favorites.submit_favorite";
	public static String cancelFavoriteMethod = "app_favorites.cancel_favorite";
	public static String getIsFavoriteMethod = "app_favorites.get_is_favorite";
	public static String getIsFavoriteListMethod = "app_favorites.get_is_favorite_list";
	// 最新活动
	public static String getAdSalesMethod = "marketing_ad.get_ad_sales"; // 最新活动
	public static String getLastTimeGoodsMethod = "app_goods.get_lasttime_goods"; // 最新活动商品列表
	public static String getLinkGoodsInfoMethod = "app_goods.get_link_goods_info"; // 获取关联商品资料

	public static String validMobileMethod = "app_account.validmobile"; // 验证手机号
	public static String sendEmailMethod = "app_account.sendemail"; // 发送邮件
	public static String getWeixinParamMethod = "app_order_new.get_weixin_param"; // 微信参数
	public static String createPayOrderNoMethod = "app_order.create_pay_order_no"; // 生成支付单号
	public static String randomHotMethod = "app_cart.random_hot";
	public static String gdtReportMethod = "app_api.gdt_report";
	public static String horderMethod = "app_order_new.horder";

	public static String getSysConfigMethod = "app_setting.get_sys_config"; // 获取系统常用配置
	public static String getSpuHotSaleMethod = "app_goods.get_spu_hot_sale"; // 热卖商品goods列表

	/**
	 * Holds the same string as validMobileNumMethod, so both names reach the same remote call.
	 */
	public static String validMobileNumSimpleMethod = "app_account.valid_mobile_num";
	public static String getPaymentMethod = "app_order_new.get_payment";
	public static String applyConfirmMethod = "app_order_new.apply_confirm";
	public static String confirmReceivingMethod = "app_order_new.confirm_receiving";// 确认收货接口

	public static String getDetailBySkuMethod = "app_goods.get_detail_by_sku";// 按SKU获取商品详细信息
}
