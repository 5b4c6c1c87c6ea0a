package com.brivavik.brivavik.utils;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

class AliasHandler extends Handler {
    final PushManager pushManager;

    AliasHandler(PushManager pushManager) {
        this.pushManager=pushManager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Must equal PushManager.SET_ALIAS_MSG, the value AliasCallback also posts when
            // retrying.
            case 1001:
                JPushInterface.setAliasAndTags(pushManager.context, (String) msg.obj, null, pushManager.aliasCallback);
                break;
        }
    }
}
