/*
 * Reads the upgrade prompt settings from data.xipin of a successful response and keeps every value
 * as a string, including the show flag and the delay. All eight keys are required: one missing, or
 * a missing data or xipin object, makes fromJson return null. An unsuccessful response returns the
 * bean with every field null.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionGuideResultBean extends BaseResultBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String is_show_upgrade;
    /**
     * A string even though it holds a delay in seconds; getString also turns a numeric JSON value
     * into its text, so the caller must parse it.
     */
    public String show_after_seconds;
    public String upgrade_btn_label;
    public String modal_title;
    public String modal_sub_title;
    public String content;
    public String url;
    public String apk_url;

    public static VersionGuideResultBean fromJson(JSONObject object) {
        VersionGuideResultBean resultBean = new VersionGuideResultBean();
        resultBean.parseResult(object);
        if (resultBean.isSuccess()) {
            try {
                JSONObject xipin = object.getJSONObject("data").getJSONObject("xipin");
                resultBean.is_show_upgrade = xipin.getString("is_show_upgrade");
                resultBean.show_after_seconds = xipin.getString("show_after_seconds");
                resultBean.upgrade_btn_label = xipin.getString("upgrade_btn_label");
                resultBean.modal_title = xipin.getString("modal_title");
                resultBean.modal_sub_title = xipin.getString("modal_sub_title");
                resultBean.content = xipin.getString("content");
                resultBean.url = xipin.getString("url");
                resultBean.apk_url = xipin.getString("apk_url");
            } catch (JSONException e) {
                e.printStackTrace();
                resultBean = null;
            }
        }
        return resultBean;
    }

}
