/*
 * Holds one ad entry read from a JSON object. fromJson copies each field by its key with
 * optString, so a missing key gives an empty string rather than null or an error.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

/** One ad, banner or grid entry; adviewName tells AdRouter where it leads, adviewValue(1) to what. */
public class AdBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 2874325541187040326L;

    public String title;
    public String picUlr;
    public String adviewName;
    public String adviewValue;
    public String adviewValue1;
    public String htag;

    public static AdBean fromJson(JSONObject json) {
        AdBean bean = new AdBean();
        bean.title = json.optString("title");
        // The JSON key pic_url is stored in the field picUlr.
        bean.picUlr = json.optString("pic_url");
        bean.adviewName = json.optString("adview_name");
        // Both adview values are kept as raw strings; how they are read depends on adviewName.
        bean.adviewValue = json.optString("adview_value");
        bean.adviewValue1 = json.optString("adview_value1");
        bean.htag = json.optString("htag");
        return bean;
    }
}
