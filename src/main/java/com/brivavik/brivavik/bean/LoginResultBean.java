/*
 * Turns a login response into session data (sid, user name, avatar) and two notification switches,
 * then lets the caller register matching JPush tags. parseLogin and parseLoginLegacy both let the
 * inherited parseResult read the response envelope first. They read "data" only when isSuccess()
 * is true; otherwise the bean comes back with its fields unset. The two switches start as true and
 * feed setJPushTags, so a bean whose flags were never read subscribes to both tag groups.
 */
package com.brivavik.brivavik.bean;

import cn.jpush.android.api.JPushInterface;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultBean extends CacheResultBean {

    private static final long serialVersionUID = 1128406990429197011L;
    public String sid;
    public String userName;
    public String userHead;
    /**
     * Stays true unless parseLogin reads a flags value with the bit of value 2 set;
     * parseLoginLegacy never changes it.
     */
    public boolean messageReceiverEnable = true;
    public boolean orderReceiverEnable = true;

    /**
     * Builds the tag set from the two switches and hands it to JPush: both on gives two tags, both
     * off gives an empty set, and the null callback means no result is reported back here.
     */
    public void setJPushTags() {
        Set<String> set = new HashSet<>();

        if(messageReceiverEnable) {
            set.add(BrivaVikApplication.getInstance().getString(R.string.RECEIVE_SALES_PROMOTION_MESSAGE)); // 促销活动消息
        }
        if(orderReceiverEnable) {
            set.add(BrivaVikApplication.getInstance().getString(R.string.RECEIVE_LOGISTICS_MESSAGE));
        }

        JPushInterface.setTags(BrivaVikApplication.getInstance(), set, null);
    }

    /**
     * A set bit of value 4 means disabled; e.g. flags 6 (bits 2 and 4) gives false here, while
     * flags 2 gives true.
     */
    private static boolean decodeOrderReceiverEnabled(int flags) {
        return (flags & 4) == 0;
    }

    private static boolean decodeMessageReceiverEnabled(int flags) {
        return (flags & 2) == 0;
    }

    public static LoginResultBean parseLogin(JSONObject jsonObject) {
        LoginResultBean myBean = new LoginResultBean();
        myBean.parseResult(jsonObject);

        if (myBean.isSuccess()) {
            try {
                // If "data" is missing, jsonObject keeps pointing at the top-level response and
                // the reads below run against it.
                jsonObject = jsonObject.getJSONObject("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // sid, user_name and head_ico are each optional: a missing key only leaves that field
            // null.
            try {
                myBean.sid = jsonObject.getString("sid");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                myBean.userName = jsonObject.getString("user_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                myBean.userHead = jsonObject.getString("head_ico");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Unlike the keys above, a missing or non-integer flags value discards the whole
            // result and returns null.
            try {
                int flags = jsonObject.getInt("is_receive_app_message");
                myBean.messageReceiverEnable = decodeMessageReceiverEnabled(flags);
                myBean.orderReceiverEnable = decodeOrderReceiverEnabled(flags);
            } catch (JSONException e) {
                e.printStackTrace();
                myBean = null;
            }
        }
        return myBean;

    }

    public static LoginResultBean parseLoginLegacy(JSONObject jsonObject) {
        LoginResultBean myBean = new LoginResultBean();
        myBean.parseResult(jsonObject);

        if (myBean.isSuccess()) {
            try {
                jsonObject = jsonObject.getJSONObject("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                myBean.sid = jsonObject.getString("sid");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // In this format the name key is "username", and its absence is the only thing that
            // makes the result null; the notification switches keep their defaults.
            try {
                myBean.userName = jsonObject.getString("username");
            } catch (JSONException e) {
                e.printStackTrace();
                myBean = null;
            }
        }
        return myBean;

    }
}
