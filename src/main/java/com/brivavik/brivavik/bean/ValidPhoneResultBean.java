/*
 * Reads the reply to a phone number check, keeping only the envelope's code and msg and no data.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ValidPhoneResultBean extends BaseResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public static ValidPhoneResultBean fromJson(JSONObject object) {
        ValidPhoneResultBean validPhoneResultBean = new ValidPhoneResultBean();
        // A reply without "code" keeps -1, so isSuccess returns false.
        validPhoneResultBean.parseResult(object);
        return validPhoneResultBean;
    }

}
