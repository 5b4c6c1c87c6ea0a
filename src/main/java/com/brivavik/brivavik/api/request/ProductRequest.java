package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Registers an account: keyword is the account, categoryId the password, size the SMS code, sort the e-mail and brand the captcha (those two may be null). */
public class ProductRequest extends ApiRequest {
    private String keyword;
    private String categoryId;
    private String size;
    private String sort;
    private String brand;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    @Override
    public String getUrl() {
        return ApiConfig.registerMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("username", keyword);
            js.put("password", categoryId);
            js.put("valid_code", size);
            js.put("email", sort);
            js.put("captcha", brand);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        BaseResultBean result = new BaseResultBean();
        result.parse(js);
        return result;
    }
}
