package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The envelope every reply carries: code 0 is success, -16 a lost session; msg is shown to the
 * user.
 */
public class BaseResultBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 5120442613718925331L;

    public int code = -1;
    public String msg;

    public boolean isSuccess() {
        return code == 0;
    }

    public void parseResult(JSONObject json) {
        code = json.optInt("code", -1);
        msg = json.optString("msg");
    }

    /** Takes Object, so that the subclasses' static parse(JSONObject) factories can overload it. */
    public void parse(Object json) {
        if (json instanceof JSONObject) {
            parseResult((JSONObject) json);
        }
    }

    /** The bean a call gets when it could not be sent or its reply could not be read. */
    public static BaseResultBean errorResult() {
        BaseResultBean result = new BaseResultBean();
        result.msg = "网络连接失败，请检查网络设置";
        return result;
    }
}
