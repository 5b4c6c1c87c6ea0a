/*
 * Holds one secondary category, its id, name and picture, read by fromJson, which gives 0 or an
 * empty string for any missing key.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class SecondaryCategoryData extends BaseBean implements Serializable {
    private static final long serialVersionUID = -1806906337766925385L;

    public int id;
    public String name;
    public String img;

    public static SecondaryCategoryData fromJson(JSONObject json) {
        SecondaryCategoryData data = new SecondaryCategoryData();
        data.id = json.optInt("id");
        data.name = json.optString("name");
        data.img = json.optString("img");
        return data;
    }
}
