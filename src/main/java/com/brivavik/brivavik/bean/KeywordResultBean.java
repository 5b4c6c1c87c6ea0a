/*
 * Parses the hot-keyword reply, where data is an array of objects, and each object's name becomes
 * one KeywordData.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The hot search keywords. */
public class KeywordResultBean extends BaseResultBean {
    private static final long serialVersionUID = 6306262004433371877L;

    public ArrayList<KeywordData> keywordBeans = new ArrayList<KeywordData>();

    public static KeywordResultBean parse(JSONObject json) {
        KeywordResultBean bean = new KeywordResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                JSONArray list = json.getJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    // getString makes name required, so a single element without it turns the
                    // whole result into null.
                    bean.keywordBeans.add(new KeywordData(list.getJSONObject(i).getString("name")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
