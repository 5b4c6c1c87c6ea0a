package com.brivavik.brivavik.bean;

import org.json.JSONObject;

/** A reply with no data; only code and msg are read. */
public class GdtResultBean extends BaseResultBean {
    private static final long serialVersionUID = 1081019299L;

    public static GdtResultBean parse(JSONObject json) {
        GdtResultBean bean = new GdtResultBean();
        bean.parseResult(json);
        return bean;
    }
}
