/*
 * Holds one change to the user's points, read from JSON: what caused it, its time as text, and the
 * points changed.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

/** One change of the user's points. */
public class ScoreBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 4477006123966151180L;

    public String modifyDetail;
    public String datetime;
    public int modifyPoint;

    /**
     * A missing key gives an empty string or 0, so fromJson does not throw.
     */
    public static ScoreBean fromJson(JSONObject json) {
        ScoreBean bean = new ScoreBean();
        bean.modifyDetail = json.optString("modify_detail");
        bean.datetime = json.optString("datetime");
        bean.modifyPoint = json.optInt("modify_point");
        return bean;
    }
}
