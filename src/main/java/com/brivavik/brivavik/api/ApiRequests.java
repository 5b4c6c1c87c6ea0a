/*
 * Builds and launches client API calls. Each static method creates one request object from the
 * api.request package and copies its arguments into it, mostly through setters.
 * OrderSubmitRequest, OrderListRequest's history and PaymentRequest are filled through public
 * fields instead. The method then passes the request and the caller's ResponseCallback to a new
 * RequestThread, which is started before the method returns. No method returns a value, so the
 * outcome reaches the caller only through ResponseCallback.onResponse.
 */
package com.brivavik.brivavik.api;

import com.brivavik.brivavik.api.request.AddressDeleteRequest;
import com.brivavik.brivavik.api.request.SetDefaultAddressRequest;
import com.brivavik.brivavik.api.request.AddressIdCardRequest;
import com.brivavik.brivavik.api.request.AddressSaveRequest;
import com.brivavik.brivavik.api.request.CancelFavoriteRequest;
import com.brivavik.brivavik.api.request.HomeFloorRequest;
import com.brivavik.brivavik.api.request.IdCardListRequest;
import com.brivavik.brivavik.api.request.ReceiveMessageRequest;
import com.brivavik.brivavik.api.request.HotGoodsRequest;
import com.brivavik.brivavik.api.request.CartRequest;
import com.brivavik.brivavik.api.request.CategoryAdRequest;
import com.brivavik.brivavik.api.request.CategoryRecommendRequest;
import com.brivavik.brivavik.api.request.CategoryRequest;
import com.brivavik.brivavik.api.request.ChangePasswordRequest;
import com.brivavik.brivavik.api.request.RandomHotRequest;
import com.brivavik.brivavik.api.request.OrderListRequest;
import com.brivavik.brivavik.api.request.CouponListRequest;
import com.brivavik.brivavik.api.request.ValidMobileNumRequest;
import com.brivavik.brivavik.api.request.LogoutRequest;
import com.brivavik.brivavik.api.request.FavoriteAddRequest;
import com.brivavik.brivavik.api.request.FeedbackRequest;
import com.brivavik.brivavik.api.request.FileUploadRequest;
import com.brivavik.brivavik.api.request.GoodsFilterRequest;
import com.brivavik.brivavik.api.request.GoodsInfoRequest;
import com.brivavik.brivavik.api.request.HomeAdSalesRequest;
import com.brivavik.brivavik.api.request.ConfirmReceivingRequest;
import com.brivavik.brivavik.api.request.PointListRequest;
import com.brivavik.brivavik.api.request.ActivePkgRequest;
import com.brivavik.brivavik.api.request.LastTimeGoodsRequest;
import com.brivavik.brivavik.api.request.RecommendGoodsRequest;
import com.brivavik.brivavik.api.request.HomeActivePkgRequest;
import com.brivavik.brivavik.api.request.KeywordListRequest;
import com.brivavik.brivavik.api.request.PublicCouponRequest;
import com.brivavik.brivavik.api.request.PreOrderSubmitRequest;
import com.brivavik.brivavik.api.request.AdRequest;
import com.brivavik.brivavik.api.request.PriceRangeRequest;
import com.brivavik.brivavik.api.request.LoginRequest;
import com.brivavik.brivavik.api.request.AdSalesRequest;
import com.brivavik.brivavik.api.request.SearchGoodsRequest;
import com.brivavik.brivavik.api.request.CancelOrderRequest;
import com.brivavik.brivavik.api.request.OrderProgressRequest;
import com.brivavik.brivavik.api.request.OrderSubmitRequest;
import com.brivavik.brivavik.api.request.AddressListRequest;
import com.brivavik.brivavik.api.request.SubmitCartRequest;
import com.brivavik.brivavik.api.request.PaymentListRequest;
import com.brivavik.brivavik.api.request.PaymentRequest;
import com.brivavik.brivavik.api.request.CaptchaRequest;
import com.brivavik.brivavik.api.request.RegisterAccountRequest;
import com.brivavik.brivavik.api.request.GoodsLinkRequest;
import com.brivavik.brivavik.api.request.FavoriteSkuIdsRequest;
import com.brivavik.brivavik.api.request.ValidCodeRequest;
import com.brivavik.brivavik.api.request.SettingsRequest;
import com.brivavik.brivavik.api.request.DetailBySkuRequest;
import com.brivavik.brivavik.api.request.DelCartGoodsRequest;
import com.brivavik.brivavik.api.request.SkuDetailRequest;
import com.brivavik.brivavik.api.request.FavoritesListRequest;
import com.brivavik.brivavik.api.request.JoinCartRequest;
import com.brivavik.brivavik.api.request.SendEmailRequest;
import com.brivavik.brivavik.api.request.CategoryRecommendPageRequest;
import com.brivavik.brivavik.api.request.ValidTypeRequest;
import com.brivavik.brivavik.api.request.ValidMobileRequest;
import com.brivavik.brivavik.api.request.FilterRequest;
import com.brivavik.brivavik.api.request.ApplyConfirmRequest;
import com.brivavik.brivavik.api.request.UserInfoRequest;
import com.brivavik.brivavik.api.request.VersionRequest;
import com.brivavik.brivavik.api.request.WeixinParamRequest;
import com.brivavik.brivavik.api.request.CheckShoppingcartRequest;
import com.brivavik.brivavik.bean.BaseResultBean;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has only static methods and a nested interface and holds no fields, so no call changes what a
 * later call sends.
 */
public class ApiRequests {
    /**
     * Single-method callback that receives the BaseResultBean for one request. RequestTask calls
     * it at most once per run. It passes BaseResultBean.errorResult() instead of a parsed bean
     * when the network is down, when the reply isn't a JSON object, or when parseResult gives
     * null.
     */
    public interface ResponseCallback {
        void onResponse(BaseResultBean result);
    }

    /**
     * The password goes to setPassword exactly as given; no hashing or trimming happens in this
     * method.
     */
    public static void startLoginRequest(String username, String password, ResponseCallback callback) {
        LoginRequest request = new LoginRequest();
        request.setUsername(username);
        request.setPassword(password);
        // start() runs before the method returns and the RequestThread isn't kept, so the caller
        // has no handle to cancel or wait on the request. Only the callback signals completion,
        // and every method below ends the same way.
        new RequestThread(request, callback).start();
    }

    /**
     * Sends just the mobile number. startValidMobileRequest also sends a validCode, and
     * startValidCodeRequest also sends a type.
     */
    public static void startValidMobileNumRequest(String mobile, ResponseCallback callback) {
        ValidMobileNumRequest request = new ValidMobileNumRequest();
        request.setMobile(mobile);
        new RequestThread(request, callback).start();
    }

    /**
     * Takes no arguments, so anything else the call needs must come from IdCardListRequest itself.
     * The same holds for the other no-argument methods, such as startHomeFloorRequest,
     * startCaptchaRequest and startCartRequest.
     */
    public static void startIdCardListRequest(ResponseCallback callback) {
        IdCardListRequest request = new IdCardListRequest();
        new RequestThread(request, callback).start();
    }

    /**
     * The argument order (username, password, email, captcha, validCode) differs from the setter
     * order below. All five are Strings, so a swapped argument still compiles.
     */
    public static void startRegisterAccountRequest(String username, String password, String email, String captcha, String validCode, ResponseCallback callback) {
        RegisterAccountRequest request = new RegisterAccountRequest();
        request.setUsername(username);
        request.setPassword(password);
        // Each argument goes to the setter with the same name, so the pairing is by name and not
        // by position. validCode is set third although it is the fifth argument.
        request.setValidCode(validCode);
        request.setEmail(email);
        request.setCaptcha(captcha);
        new RequestThread(request, callback).start();
    }

    public static void startHomeFloorRequest(ResponseCallback callback) {
        HomeFloorRequest request = new HomeFloorRequest();
        new RequestThread(request, callback).start();
    }

    /**
     * email is the first argument but content is set first. startContentFeedbackRequest builds the
     * same FeedbackRequest.
     */
    public static void startFeedbackRequest(String email, String content, ResponseCallback callback) {
        FeedbackRequest request = new FeedbackRequest();
        request.setContent(content);
        request.setEmail(email);
        new RequestThread(request, callback).start();
    }

    public static void startAddressListRequest(int page, ResponseCallback callback) {
        AddressListRequest request = new AddressListRequest();
        request.setPage(page);
        new RequestThread(request, callback).start();
    }

    /**
     * Sets page to 1 and then calls applyDefaults(). startAddressListRequest(1, cb) never calls
     * applyDefaults(), so the two can send different requests even for the same first page.
     */
    public static void startAddressListFirstPageRequest(ResponseCallback callback) {
        AddressListRequest request = new AddressListRequest();
        request.setPage(1);
        request.applyDefaults();
        new RequestThread(request, callback).start();
    }

    /**
     * province, city and area are three adjacent ints, so a swapped pair still compiles and sends
     * the wrong region codes. isDefault goes to setDefault.
     */
    public static void startAddressSaveRequest(String zip, String contact, String address, int province, int city, int area, String acceptName, boolean isDefault, ResponseCallback callback) {
        AddressSaveRequest request = new AddressSaveRequest();
        request.setZip(zip);
        request.setContact(contact);
        request.setAddress(address);
        request.setProvince(province);
        request.setCity(city);
        request.setArea(area);
        request.setAcceptName(acceptName);
        request.setDefault(isDefault);
        new RequestThread(request, callback).start();
    }

    /**
     * minPrice, pageNo and maxPrice are adjacent ints, with the page number between the two
     * bounds. For example, (cid, kw, brand, size, 0, 2, 500, sort, true, cb) sets minPrice 0,
     * pageNo 2 and maxPrice 500. Writing 0, 500, 2 instead would ask for page 500 with a top price
     * of 2.
     */
    public static void startGoodsFilterRequest(String categoryId, String keyword, String brand, String size, int minPrice, int pageNo, int maxPrice, String sort, boolean inStock, ResponseCallback callback) {
        GoodsFilterRequest request = new GoodsFilterRequest();
        request.setKeyword(keyword);
        request.setBrand(brand);
        request.setSize(size);
        request.setMinPrice(minPrice);
        request.setPageNo(pageNo);
        request.setMaxPrice(maxPrice);
        request.setSort(sort);
        request.setInStock(inStock);
        // categoryId is the first argument but is set last; the setter order doesn't change which
        // argument each setter receives.
        request.setCategoryId(categoryId);
        new RequestThread(request, callback).start();
    }

    /**
     * startSetDefaultAddressRequest, startAddressDeleteRequest and startAddressIdCardRequest all
     * take only an addressNo and differ only in the request type they build.
     */
    public static void startSetDefaultAddressRequest(String addressNo, ResponseCallback callback) {
        SetDefaultAddressRequest request = new SetDefaultAddressRequest();
        request.setAddressNo(addressNo);
        new RequestThread(request, callback).start();
    }

    public static void startAddressDeleteRequest(String addressNo, ResponseCallback callback) {
        AddressDeleteRequest request = new AddressDeleteRequest();
        request.setAddressNo(addressNo);
        new RequestThread(request, callback).start();
    }

    /**
     * The only method here that takes a URL; every other request gets its target from its own
     * request class. file and cacheFile are passed on as given, with no check in this method that
     * either exists.
     */
    public static void startFileRequest(String url, String fieldName, File file, File cacheFile, ResponseCallback callback) {
        FileUploadRequest request = new FileUploadRequest();
        request.setUrl(url);
        request.setFieldName(fieldName);
        request.setFile(file);
        request.setCacheFile(cacheFile);
        new RequestThread(request, callback).start();
    }

    public static void startCaptchaRequest(ResponseCallback callback) {
        CaptchaRequest request = new CaptchaRequest();
        new RequestThread(request, callback).start();
    }

    public static void startKeywordListRequest(ResponseCallback callback) {
        KeywordListRequest request = new KeywordListRequest();
        new RequestThread(request, callback).start();
    }

    public static void startCategoryRequest(ResponseCallback callback) {
        CategoryRequest request = new CategoryRequest();
        new RequestThread(request, callback).start();
    }

    /**
     * Identifies the goods by a String goodsId, as startGoodsInfoRequest does, but builds a
     * HotGoodsRequest instead.
     */
    public static void startHotGoodsRequest(String goodsId, ResponseCallback callback) {
        HotGoodsRequest request = new HotGoodsRequest();
        request.setGoodsId(goodsId);
        new RequestThread(request, callback).start();
    }

    public static void startHomeAdSalesRequest(ResponseCallback callback) {
        HomeAdSalesRequest request = new HomeAdSalesRequest();
        new RequestThread(request, callback).start();
    }

    /**
     * cid is a String here, as in startActivePkgRequest and startCategoryRecommendRequest, while
     * the two search methods take an int cid.
     */
    public static void startRecommendGoodsRequest(int page, String cid, ResponseCallback callback) {
        RecommendGoodsRequest request = new RecommendGoodsRequest();
        request.setPage(page);
        request.setCid(cid);
        new RequestThread(request, callback).start();
    }

    /**
     * Has the same argument shape as startRecommendGoodsRequest, startActivePkgRequest and
     * startLastTimeGoodsRequest. These methods differ only in the request class they build.
     */
    public static void startFavoritesListRequest(int page, String type, ResponseCallback callback) {
        FavoritesListRequest request = new FavoritesListRequest();
        request.setPage(page);
        request.setType(type);
        new RequestThread(request, callback).start();
    }

    /**
     * sortType is set before cid, unlike the argument order. Each value still reaches the setter
     * with its own name, so the sequence changes nothing about what is sent.
     */
    public static void startSearchGoodsRequest(int cid, String keyword, int sortType, String sortValue, ResponseCallback callback) {
        SearchGoodsRequest request = new SearchGoodsRequest();
        request.setSortType(sortType);
        request.setCid(cid);
        request.setKeyword(keyword);
        request.setSortValue(sortValue);
        new RequestThread(request, callback).start();
    }

    /**
     * Extends startSearchGoodsRequest with paging and a price range. page, pageSize, minPrice and
     * maxPrice are four adjacent ints, so their order at call sites matters and nothing here
     * checks it.
     */
    public static void startSearchGoodsPageRequest(int cid, String keyword, int sortType, String sortValue, int page, int pageSize, int minPrice, int maxPrice, ResponseCallback callback) {
        // Repeats the four setter calls of startSearchGoodsRequest and then adds paging and price
        // bounds. A field added to the basic search therefore has to be set in both methods.
        SearchGoodsRequest request = new SearchGoodsRequest();
        request.setSortType(sortType);
        request.setCid(cid);
        request.setKeyword(keyword);
        request.setSortValue(sortValue);
        request.setPage(page);
        request.setPageSize(pageSize);
        request.setMinPrice(minPrice);
        request.setMaxPrice(maxPrice);
        new RequestThread(request, callback).start();
    }

    public static void startGoodsInfoRequest(String goodsId, ResponseCallback callback) {
        GoodsInfoRequest request = new GoodsInfoRequest();
        request.setGoodsId(goodsId);
        new RequestThread(request, callback).start();
    }

    /**
     * Takes the same (skuId, all) arguments as startDetailBySkuRequest and calls the same setters;
     * only the request class differs.
     */
    public static void startSkuDetailRequest(String skuId, boolean all, ResponseCallback callback) {
        SkuDetailRequest request = new SkuDetailRequest();
        request.setSkuId(skuId);
        request.setAll(all);
        new RequestThread(request, callback).start();
    }

    /**
     * Takes no arguments. The sku-based favourite calls that send ids are startFavoriteAddRequest,
     * with one id, and startCancelFavoriteRequest, with an array.
     */
    public static void startFavoriteSkuIdsRequest(ResponseCallback callback) {
        FavoriteSkuIdsRequest request = new FavoriteSkuIdsRequest();
        new RequestThread(request, callback).start();
    }

    /**
     * The count sits between the id and the goods flag.
     */
    public static void startJoinCartRequest(String id, int num, boolean isGoods, ResponseCallback callback) {
        // Uses the same arguments and setter sequence as startCheckShoppingcartRequest; only the
        // request class differs. num isn't checked here, so zero or a negative count is passed on
        // as given.
        JoinCartRequest request = new JoinCartRequest();
        request.setId(id);
        request.setNum(num);
        request.setGoods(isGoods);
        new RequestThread(request, callback).start();
    }

    public static void startDetailBySkuRequest(String skuId, boolean all, ResponseCallback callback) {
        DetailBySkuRequest request = new DetailBySkuRequest();
        request.setSkuId(skuId);
        request.setAll(all);
        new RequestThread(request, callback).start();
    }

    public static void startRandomHotRequest(ResponseCallback callback) {
        RandomHotRequest request = new RandomHotRequest();
        new RequestThread(request, callback).start();
    }

    public static void startUserInfoRequest(ResponseCallback callback) {
        UserInfoRequest request = new UserInfoRequest();
        new RequestThread(request, callback).start();
    }

    /**
     * Both parts are JSONObjects, while startOrderSubmitRequest takes the goods part as a
     * JSONArray. Callers that build both requests from the same data need both shapes.
     */
    public static void startPreOrderSubmitRequest(JSONObject orderInfo, JSONObject orderGoodsInfo, ResponseCallback callback) {
        PreOrderSubmitRequest request = new PreOrderSubmitRequest();
        request.setOrderInfo(orderInfo);
        request.setOrderGoodsInfo(orderGoodsInfo);
        new RequestThread(request, callback).start();
    }

    /**
     * Unlike startPreOrderSubmitRequest, the coupon part is a JSONArray and a page number is sent
     * too.
     */
    public static void startPublicCouponRequest(JSONObject orderInfo, JSONArray orderCouponInfo, int page, ResponseCallback callback) {
        PublicCouponRequest request = new PublicCouponRequest();
        request.setOrderInfo(orderInfo);
        request.setOrderCouponInfo(orderCouponInfo);
        request.setPage(page);
        new RequestThread(request, callback).start();
    }

    /**
     * Fills OrderSubmitRequest through public fields rather than setters. goodsInfo lands in
     * orderGoodsInfo and couponInfo in orderCouponInfo, and the caller's timestamp is sent as the
     * long timeKey.
     */
    public static void startOrderSubmitRequest(JSONObject orderInfo, JSONArray goodsInfo, JSONArray couponInfo, long timestamp, ResponseCallback callback) {
        OrderSubmitRequest request = new OrderSubmitRequest();
        request.orderInfo = orderInfo;
        request.orderGoodsInfo = goodsInfo;
        request.orderCouponInfo = couponInfo;
        request.timeKey = timestamp;
        new RequestThread(request, callback).start();
    }

    /**
     * history is assigned straight to a field, while the other values go through setters.
     */
    public static void startOrderListRequest(int page, int pageSize, int orderType, String orderNo, int history, ResponseCallback callback) {
        // Arguments come as (page, pageSize, orderType, orderNo, history), and the setters run in
        // a different order. For example, (1, 10, 2, no, 0) gives page 1, orderNo no, orderType 2,
        // pageSize 10 and history 0.
        OrderListRequest request = new OrderListRequest();
        request.setPage(page);
        request.setOrderNo(orderNo);
        request.setOrderType(orderType);
        request.setPageSize(pageSize);
        request.history = history;
        new RequestThread(request, callback).start();
    }

    public static void startVersionRequest(ResponseCallback callback) {
        VersionRequest request = new VersionRequest();
        new RequestThread(request, callback).start();
    }

    /**
     * Keys the order by orderNo, whereas startPaymentListRequest passes an orderId to setOrderId.
     */
    public static void startOrderProgressRequest(String orderNo, ResponseCallback callback) {
        OrderProgressRequest request = new OrderProgressRequest();
        request.setOrderNo(orderNo);
        new RequestThread(request, callback).start();
    }

    public static void startPaymentListRequest(String orderId, ResponseCallback callback) {
        PaymentListRequest request = new PaymentListRequest();
        request.setOrderId(orderId);
        new RequestThread(request, callback).start();
    }

    public static void startCheckShoppingcartRequest(String id, int num, boolean goods, ResponseCallback callback) {
        CheckShoppingcartRequest request = new CheckShoppingcartRequest();
        request.setId(id);
        request.setNum(num);
        request.setGoods(goods);
        new RequestThread(request, callback).start();
    }

    /**
     * Takes the same two values as startFeedbackRequest but with content first. Both build a
     * FeedbackRequest and take their Strings in opposite order.
     */
    public static void startContentFeedbackRequest(String content, String email, ResponseCallback callback) {
        FeedbackRequest request = new FeedbackRequest();
        request.setContent(content);
        request.setEmail(email);
        new RequestThread(request, callback).start();
    }

    /**
     * Removes cart goods by a single combineId String, rather than the id, num and goods triple
     * that the add and check calls take.
     */
    public static void startDelCartGoodsRequest(String combineId, ResponseCallback callback) {
        DelCartGoodsRequest request = new DelCartGoodsRequest();
        request.setCombineId(combineId);
        new RequestThread(request, callback).start();
    }

    /**
     * Two adjacent booleans, so swapping them still compiles and flips which setting each flag
     * controls.
     */
    public static void startReceiveMessageRequest(boolean messageEnabled, boolean orderEnabled, ResponseCallback callback) {
        ReceiveMessageRequest request = new ReceiveMessageRequest();
        request.setMessageEnabled(messageEnabled);
        request.setOrderEnabled(orderEnabled);
        new RequestThread(request, callback).start();
    }

    /**
     * Sends nothing beyond what LogoutRequest holds, and nothing in this method clears any local
     * state.
     */
    public static void startLogoutRequest(ResponseCallback callback) {
        LogoutRequest request = new LogoutRequest();
        new RequestThread(request, callback).start();
    }

    public static void startCartRequest(ResponseCallback callback) {
        CartRequest request = new CartRequest();
        new RequestThread(request, callback).start();
    }

    /**
     * type is a String here, unlike the int type taken by startOrderListRequest and
     * startAdSalesRequest.
     */
    public static void startCouponListRequest(int page, String type, ResponseCallback callback) {
        CouponListRequest request = new CouponListRequest();
        request.setPage(page);
        request.setType(type);
        new RequestThread(request, callback).start();
    }

    /**
     * Builds a PriceRangeRequest. The price bounds are floats here, whereas the other filters take
     * int prices.
     */
    public static void startPriceRangeRequest(String cid, float minPrice, float maxPrice, String sort, ResponseCallback callback) {
        // cid is a String and sort is the last value set, after the two float bounds.
        PriceRangeRequest request = new PriceRangeRequest();
        request.setCid(cid);
        request.setMinPrice(minPrice);
        request.setMaxPrice(maxPrice);
        request.setSort(sort);
        new RequestThread(request, callback).start();
    }

    /**
     * Sends only a page number; no page size is passed, unlike startOrderListRequest.
     */
    public static void startPointListRequest(int page, ResponseCallback callback) {
        PointListRequest request = new PointListRequest();
        request.setPage(page);
        new RequestThread(request, callback).start();
    }

    /**
     * startValidCodeRequest, startChangePasswordRequest and startValidMobileRequest share the
     * signature (String mobile, String value). They differ only in the request type they build.
     */
    public static void startValidCodeRequest(String mobile, String type, ResponseCallback callback) {
        // type is a String here, but startSendEmailRequest takes its type as an int.
        ValidCodeRequest request = new ValidCodeRequest();
        request.setMobile(mobile);
        request.setType(type);
        new RequestThread(request, callback).start();
    }

    /**
     * Carries no validCode; startValidMobileRequest is the call that sends one together with a
     * mobile number.
     */
    public static void startChangePasswordRequest(String mobile, String password, ResponseCallback callback) {
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setMobile(mobile);
        request.setPassword(password);
        new RequestThread(request, callback).start();
    }

    public static void startValidMobileRequest(String mobile, String validCode, ResponseCallback callback) {
        ValidMobileRequest request = new ValidMobileRequest();
        request.setMobile(mobile);
        request.setValidCode(validCode);
        new RequestThread(request, callback).start();
    }

    /**
     * Arguments arrive as (categoryId, brand, keyword), a different order from
     * startGoodsFilterRequest.
     */
    public static void startFilterRequest(String categoryId, String brand, String keyword, ResponseCallback callback) {
        FilterRequest request = new FilterRequest();
        request.setCategoryId(categoryId);
        request.setKeyword(keyword);
        request.setBrand(brand);
        new RequestThread(request, callback).start();
    }

    /**
     * Sends type as an int, whereas startValidCodeRequest takes its type as a String.
     */
    public static void startSendEmailRequest(String email, int type, ResponseCallback callback) {
        SendEmailRequest request = new SendEmailRequest();
        request.setEmail(email);
        request.setType(type);
        new RequestThread(request, callback).start();
    }

    public static void startActivePkgRequest(int page, String cid, ResponseCallback callback) {
        ActivePkgRequest request = new ActivePkgRequest();
        request.setPage(page);
        request.setCid(cid);
        new RequestThread(request, callback).start();
    }

    /**
     * Sends a keyword alone, with none of the category or brand values that startFilterRequest
     * adds.
     */
    public static void startGoodsLinkRequest(String keyword, ResponseCallback callback) {
        GoodsLinkRequest request = new GoodsLinkRequest();
        request.setKeyword(keyword);
        new RequestThread(request, callback).start();
    }

    /**
     * Sends an array of sku ids in one request, where startFavoriteAddRequest sends a single
     * skuId. The array goes to setSkuIds as given, with no null or empty check in this method.
     */
    public static void startCancelFavoriteRequest(String[] skuIds, ResponseCallback callback) {
        CancelFavoriteRequest request = new CancelFavoriteRequest();
        request.setSkuIds(skuIds);
        new RequestThread(request, callback).start();
    }

    /**
     * Takes the action before the order number, the reverse of the other methods, which take the id
     * first; both are Strings here, so a swapped call still compiles.
     */
    public static void startApplyConfirmRequest(String action, String orderNo, ResponseCallback callback) {
        ApplyConfirmRequest request = new ApplyConfirmRequest();
        // orderNo is set before action, although action is the first argument.
        request.setOrderNo(orderNo);
        request.setAction(action);
        new RequestThread(request, callback).start();
    }

    public static void startValidTypeRequest(String account, ResponseCallback callback) {
        ValidTypeRequest request = new ValidTypeRequest();
        request.setAccount(account);
        new RequestThread(request, callback).start();
    }

    /**
     * Pairs the page with an adId instead of the cid used by the other (int page, String) methods.
     */
    public static void startLastTimeGoodsRequest(int page, String adId, ResponseCallback callback) {
        LastTimeGoodsRequest request = new LastTimeGoodsRequest();
        request.setPage(page);
        request.setAdId(adId);
        new RequestThread(request, callback).start();
    }

    /**
     * pageSize comes before page here, the reverse of startOrderListRequest and
     * startSearchGoodsPageRequest.
     */
    public static void startAdSalesRequest(int type, int pageSize, int page, long timeKey, ResponseCallback callback) {
        // For example, (1, 20, 3, t, cb) sets type 1, page 3, pageSize 20 and timeKey t. Writing
        // (1, 3, 20, t, cb) instead would ask for page 20 of three-item pages.
        AdSalesRequest request = new AdSalesRequest();
        request.setType(type);
        request.setPage(page);
        request.setPageSize(pageSize);
        request.setTimeKey(timeKey);
        new RequestThread(request, callback).start();
    }

    /**
     * The ad slot is chosen by the position String alone.
     */
    public static void startAdRequest(String position, ResponseCallback callback) {
        AdRequest request = new AdRequest();
        request.setPosition(position);
        new RequestThread(request, callback).start();
    }

    /**
     * orderNo and payType (as paymentId) are assigned as public fields. payType is a plain int
     * with no range check in this method.
     */
    public static void startPaymentRequest(String orderNo, int payType, ResponseCallback callback) {
        PaymentRequest request = new PaymentRequest();
        request.orderNo = orderNo;
        request.paymentId = payType;
        new RequestThread(request, callback).start();
    }

    /**
     * Sends only cid; startCategoryRecommendPageRequest adds a page number and a timeKey.
     */
    public static void startCategoryRecommendRequest(String cid, ResponseCallback callback) {
        CategoryRecommendRequest request = new CategoryRecommendRequest();
        request.setCid(cid);
        new RequestThread(request, callback).start();
    }

    public static void startSettingsRequest(ResponseCallback callback) {
        SettingsRequest request = new SettingsRequest();
        new RequestThread(request, callback).start();
    }

    public static void startAddressIdCardRequest(String addressNo, ResponseCallback callback) {
        AddressIdCardRequest request = new AddressIdCardRequest();
        request.setAddressNo(addressNo);
        new RequestThread(request, callback).start();
    }

    /**
     * callback comes before page, making this the only method here where the callback isn't last.
     * Because the types differ, a call written in the usual order won't compile.
     */
    public static void startHomeActivePkgRequest(ResponseCallback callback, int page) {
        HomeActivePkgRequest request = new HomeActivePkgRequest();
        request.setPage(page);
        new RequestThread(request, callback).start();
    }

    /**
     * timeKey is a String here, while startAdSalesRequest and startOrderSubmitRequest carry it as
     * a long.
     */
    public static void startCategoryRecommendPageRequest(String cid, int page, String timeKey, ResponseCallback callback) {
        CategoryRecommendPageRequest request = new CategoryRecommendPageRequest();
        request.setCid(cid);
        request.setPage(page);
        request.setTimeKey(timeKey);
        new RequestThread(request, callback).start();
    }

    /**
     * Identifies the order by a plain id and setId, unlike startCancelOrderRequest, which takes an
     * orderNo.
     */
    public static void startConfirmReceivingRequest(String id, ResponseCallback callback) {
        ConfirmReceivingRequest request = new ConfirmReceivingRequest();
        request.setId(id);
        new RequestThread(request, callback).start();
    }

    public static void startCancelOrderRequest(String orderNo, ResponseCallback callback) {
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrderNo(orderNo);
        new RequestThread(request, callback).start();
    }

    /**
     * ids and types are each a single String, unlike the String[] of startCancelFavoriteRequest;
     * both go to their setters unchanged.
     */
    public static void startSubmitCartRequest(String ids, String types, ResponseCallback callback) {
        SubmitCartRequest request = new SubmitCartRequest();
        request.setIds(ids);
        request.setTypes(types);
        new RequestThread(request, callback).start();
    }

    /** Adds the sku to the user's favourites. */
    public static void startFavoriteAddRequest(String skuId, ResponseCallback callback) {
        FavoriteAddRequest request = new FavoriteAddRequest();
        request.setSkuId(skuId);
        new RequestThread(request, callback).start();
    }

    /** Asks for the WeChat pay parameters of an order. */
    public static void getWeixinParam(String orderNo, ResponseCallback callback) {
        WeixinParamRequest request = new WeixinParamRequest();
        request.setOrderNo(orderNo);
        new RequestThread(request, callback).start();
    }

    /** The category page's ads, grouped by category id (AdCategoryBean). */
    public static void startCategoryAdRequest(ResponseCallback callback) {
        // Takes no arguments; the request class alone decides what is sent.
        CategoryAdRequest request = new CategoryAdRequest();
        new RequestThread(request, callback).start();
    }
}
