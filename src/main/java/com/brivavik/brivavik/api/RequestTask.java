/*
 * Runs one ApiRequest and reports a BaseResultBean. With no network it reports
 * BaseResultBean.errorResult() at once. Otherwise it posts through HttpHelper, parses the reply as
 * a JSONObject and lets the request's parseResult build the bean. Every failing step falls back to
 * errorResult().
 */
package com.brivavik.brivavik.api;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.request.ApiRequest;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.utils.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestTask implements Runnable {
    private ApiRequest request;
    private ApiRequests.ResponseCallback callback;

    public RequestTask(ApiRequest request, ApiRequests.ResponseCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!HttpUtil.isNetworkConnected(BrivaVikApplication.getInstance())) {
            BaseResultBean result = BaseResultBean.errorResult();
            // A null callback is skipped, and the run returns before any HTTP call.
            if (callback != null) callback.onResponse(result);
            return;
        }

        // The post runs even with no callback; only the parsing is skipped.
        String response = HttpHelper.post(request);
        if (callback != null) {
            JSONObject jsonObject;
            try {
                // A null response becomes an empty string, which isn't valid JSON, so it lands in
                // the catch and then in errorResult().
                jsonObject = new JSONObject(response == null ? "" : response);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObject = null;
            }
            if (jsonObject != null) {
                BaseResultBean result = (BaseResultBean) request.parseResult(jsonObject);
                if (result == null) {
                    result = BaseResultBean.errorResult();
                    callback.onResponse(result);
                } else {
                    callback.onResponse(result);
                }
            } else {
                BaseResultBean result = BaseResultBean.errorResult();
                callback.onResponse(result);
            }
        }
    }
}
