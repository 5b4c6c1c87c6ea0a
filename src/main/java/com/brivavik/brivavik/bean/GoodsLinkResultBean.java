package com.brivavik.brivavik.bean;

import org.json.JSONObject;

/** The goods a pasted link or keyword points to; goodsLinkBean is null when none. */
public class GoodsLinkResultBean extends BaseResultBean {
    private static final long serialVersionUID = 2051478702645364207L;

    public GoodsBean goodsLinkBean;

    public static GoodsLinkResultBean parse(JSONObject json) {
        GoodsLinkResultBean bean = new GoodsLinkResultBean();
        bean.parseResult(json);
        JSONObject data = json.optJSONObject("data");
        if (bean.isSuccess() && data != null && data.has("sku_id")) {
            bean.goodsLinkBean = GoodsBean.fromJson(data);
        }
        return bean;
    }
}
