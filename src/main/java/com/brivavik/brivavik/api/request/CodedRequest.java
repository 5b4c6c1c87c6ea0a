package com.brivavik.brivavik.api.request;

import android.text.TextUtils;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.OrderListResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the user's orders of a type, or the order numbered value; code 1 asks for the history orders. */
public class CodedRequest extends ApiRequest {
    public int code;
    private int page;
    private String value;
    private int type;
    private int pageSize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return code == 1 ? ApiConfig.horderMethod : ApiConfig.getMyOrderListMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("page", page);
            js.put("page_size", pageSize);
            js.put("order_type", type);
            if (!TextUtils.isEmpty(value)) {
                js.put("order_no", value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        OrderListResultBean result = OrderListResultBean.parseOrderList(js);
        if (result != null) {
            result.page = page;
        }
        return result;
    }
}
