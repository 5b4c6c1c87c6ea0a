/*
 * Parses one page of the point-change reply, turning each element of the data array into a
 * ScoreBean.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One page of the user's point changes. */
public class ScoreResultBean extends BaseResultBean {
    private static final long serialVersionUID = 239192280810345L;

    public ArrayList<ScoreBean> scoreBeans = new ArrayList<ScoreBean>();
    public int page;

    /** null when the data list is malformed. */
    public static ScoreResultBean parse(JSONObject json) {
        ScoreResultBean bean = new ScoreResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                // A missing or malformed data array returns null; a failed status returns the bean
                // with an empty list.
                JSONArray list = json.getJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    bean.scoreBeans.add(ScoreBean.fromJson(list.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
