/*
 * Asks for one page of addresses, sending "page" and "page_size", and stamps the asked page onto
 * the parsed AddressListBean. Calling applyDefaults before sending lifts any page below 1 to 1, so
 * 0 or -3 become 1 while 4 stays 4. It also resets the page size to ApiConfig.PAGE_SIZE every
 * time.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.AddressListBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the user's addresses. */
public class AddressListRequest extends ApiRequest {
    private int page;
    private int pageSize = ApiConfig.PAGE_SIZE;

    public void setPage(int page) {
        this.page = page;
    }

    /** Fills what is unset: the first page and the usual page size; a page set before stays. */
    public void applyDefaults() {
        if (page < 1) {
            page = 1;
        }
        pageSize = ApiConfig.PAGE_SIZE;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getAddressListMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("page", page);
            js.put("page_size", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        AddressListBean result = AddressListBean.fromJson(js);
        if (result != null) {
            // Null from a failed parse is returned as is.
            result.setPage(page);
        }
        return result;
    }
}
