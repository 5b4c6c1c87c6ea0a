package com.brivavik.brivavik.bean;

import org.json.JSONObject;

/** A reply with no data; only code and msg are read. */
public class GetValidCodeBean extends BaseResultBean {
    private static final long serialVersionUID = 1524230106L;

    public static GetValidCodeBean parse(JSONObject json) {
        GetValidCodeBean bean = new GetValidCodeBean();
        bean.parseResult(json);
        return bean;
    }
}
