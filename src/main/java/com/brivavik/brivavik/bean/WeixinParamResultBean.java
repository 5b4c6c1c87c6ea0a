/*
 * Turns a server reply into the seven parameters of a WeChat pay request, and turns those back
 * into the SDK's PayReq. parse lets the base class read the common result fields first and reads
 * the data object only when the result is a success. A non-success reply comes back as a bean
 * whose pay fields are all null. A successful reply that lacks any of the seven keys comes back as
 * null. toPayReq copies each field one to one.
 */
package com.brivavik.brivavik.bean;

import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

/** The parameters of a WeChat pay request. */
public class WeixinParamResultBean extends BaseResultBean {
    private static final long serialVersionUID = 137619293L;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    /** null when the data is missing. */
    public static WeixinParamResultBean parse(JSONObject json) {
        WeixinParamResultBean bean = new WeixinParamResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                JSONObject data = json.getJSONObject("data");
                bean.appId = data.getString("appid");
                bean.partnerId = data.getString("partnerid");
                bean.prepayId = data.getString("prepayid");
                // The server's key is "package"; the field that holds it is named packageValue,
                // like the matching PayReq field.
                bean.packageValue = data.getString("package");
                bean.nonceStr = data.getString("noncestr");
                bean.timeStamp = data.getString("timestamp");
                bean.sign = data.getString("sign");
            } catch (JSONException e) {
                e.printStackTrace();
                // Callers must check for two outcomes: null here when a key is missing, and
                // isSuccess() false with empty fields when the reply failed.
                return null;
            }
        }
        return bean;
    }

    /** The WeChat pay request these parameters make. */
    public PayReq toPayReq() {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        return req;
    }
}
