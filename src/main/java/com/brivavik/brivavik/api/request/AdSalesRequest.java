/*
 * Collects type, page, page size and time key through setters and sends all four as numbers under
 * "type", "page_size", "page" and "time_key"; any field left unset goes out as 0. After parsing,
 * the request copies its own page number into the AdSalesResultBean, so the result carries the
 * page that was asked for.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.AdSalesResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the sales ads of a kind (type), up to timeKey. */
public class AdSalesRequest extends ApiRequest {
    private int type;
    private int page;
    private int pageSize;
    private long timeKey;

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTimeKey(long timeKey) {
        this.timeKey = timeKey;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getAdSalesMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("type", type);
            js.put("page_size", pageSize);
            js.put("page", page);
            js.put("time_key", timeKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        AdSalesResultBean result = AdSalesResultBean.parse(js);
        // A failed parse yields null, which is passed on unchanged.
        if (result != null) {
            result.page = page;
        }
        return result;
    }
}
