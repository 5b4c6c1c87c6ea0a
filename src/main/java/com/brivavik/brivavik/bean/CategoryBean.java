package com.brivavik.brivavik.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A top category with its secondary categories. */
public class CategoryBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 4305727830711337734L;

    public int id;
    public String name;
    public ArrayList<SecondaryCategoryData> categoryDatas = new ArrayList<SecondaryCategoryData>();
    /** Local: whether this category's first page is still to be shown. */
    public boolean isFirst = true;

    /** The name of the secondary category with that id, or null. */
    public String findChildName(int id) {
        for (SecondaryCategoryData data : categoryDatas) {
            if (data.id == id) {
                return data.name;
            }
        }
        return null;
    }

    public static CategoryBean fromJson(JSONObject json) {
        CategoryBean bean = new CategoryBean();
        bean.id = json.optInt("id");
        bean.name = json.optString("name");
        JSONArray children = json.optJSONArray("category_datas");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            if (child != null) {
                bean.categoryDatas.add(SecondaryCategoryData.fromJson(child));
            }
        }
        return bean;
    }
}
