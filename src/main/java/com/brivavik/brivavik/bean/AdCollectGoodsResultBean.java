/*
 * Holds one page of grouped goods and lets pages be joined. parse reads the envelope, then page,
 * has_more and the groups array; mergeFrom appends a later page's groups onto the list already
 * held. A JSON error in any group discards the page as null.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One page of an active package, its goods in groups. */
public class AdCollectGoodsResultBean extends CacheResultBean {
    private static final long serialVersionUID = -4766914216498738917L;

    public ArrayList<AdCollectGoodsGroupBean> goodsGroupBeans = new ArrayList<AdCollectGoodsGroupBean>();
    public int page = 1;
    private boolean more;

    public boolean hasMore() {
        return more;
    }

    /** Adds the groups of a following page. */
    public void mergeFrom(AdCollectGoodsResultBean next) {
        // page and more are taken from next, so pages must be merged in order for hasMore to
        // reflect the last page.
        goodsGroupBeans.addAll(next.goodsGroupBeans);
        page = next.page;
        more = next.more;
    }

    public static AdCollectGoodsResultBean parse(JSONObject json) {
        AdCollectGoodsResultBean bean = new AdCollectGoodsResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                JSONObject data = json.getJSONObject("data");
                // page defaults to 1; has_more counts only when it is exactly 1, so 0 or a missing
                // key leaves more false and hasMore reports no further page.
                bean.page = data.optInt("page", 1);
                bean.more = data.optInt("has_more") == 1;
                JSONArray groups = data.getJSONArray("groups");
                for (int i = 0; i < groups.length(); i++) {
                    bean.goodsGroupBeans.add(AdCollectGoodsGroupBean.fromJson(groups.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
