/*
 * Asks for a page of orders. page, pageSize and orderType are always sent, orderNo only when it is
 * non-empty, and the public history field picks one of two endpoints. The page that was sent is
 * copied into the parsed result.
 */
package com.brivavik.brivavik.api.request;

import android.text.TextUtils;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.OrderListResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the user's orders of a type, or the order numbered orderNo; history 1 asks for the history orders. */
public class OrderListRequest extends ApiRequest {
    /**
     * Only the value 1 picks horderMethod; 0 and every other value pick getMyOrderListMethod.
     */
    public int history;
    private int page;
    private String orderNo;
    private int orderType;
    /**
     * Has no default, so page_size goes as 0 if setPageSize is never called.
     */
    private int pageSize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return history == 1 ? ApiConfig.horderMethod : ApiConfig.getMyOrderListMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("page", page);
            js.put("page_size", pageSize);
            js.put("order_type", orderType);
            // TextUtils.isEmpty treats null and "" alike, so either one leaves order_no out of the
            // body.
            if (!TextUtils.isEmpty(orderNo)) {
                js.put("order_no", orderNo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        OrderListResultBean result = OrderListResultBean.parseOrderList(js);
        // A null from parseOrderList is passed through without the page.
        if (result != null) {
            result.page = page;
        }
        return result;
    }
}
