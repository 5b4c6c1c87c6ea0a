package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class VaildPhoneResultBean extends BaseResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only the common result fields are parsed; this response carries no data.
     */
    public static VaildPhoneResultBean fromJson(JSONObject object) {
        VaildPhoneResultBean vaildPhoneResultBean = new VaildPhoneResultBean();
        vaildPhoneResultBean.parseResult(object);
        return vaildPhoneResultBean;
    }

}
