/*
 * Collects conversion-report fields through setters and posts them as a JSON body to
 * ApiConfig.gdtReportMethod. toJson maps each field to a snake_case key, and parseResult turns the
 * reply into a GdtResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.GdtResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 广点通上报
 *
 */
public class AdConversionRequest extends ApiRequest {
    /**
     * Every field, including the time, is a String sent as given, with no formatting or validation
     * here.
     */
    private String appId;
    private String convType;
    private String appType;
    private String uid;
    private String muid;
    private String convTime;
    private String clientIp;
    private String signKey;
    private String encryptKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setConvType(String convType) {
        this.convType = convType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public void setConvTime(String convTime) {
        this.convTime = convTime;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }


    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    @Override
    public String getUrl() {
        return ApiConfig.gdtReportMethod;
    }

    @Override
    public JSONObject toJson() {
        // With org.json, put with a null value removes the key, so any field whose setter was
        // never called is left out of the body rather than sent as null.
        JSONObject js = new JSONObject();

        try {
            js.put("appid",appId);
            js.put("conv_type",convType);
            js.put("app_type",appType);
            js.put("uid", uid);
            js.put("muid", muid);
            js.put("conv_time", convTime);
            js.put("client_ip", clientIp);
            js.put("sign_key", signKey);
            js.put("encrypt_key", encryptKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return GdtResultBean.parse(js);
    }

}
