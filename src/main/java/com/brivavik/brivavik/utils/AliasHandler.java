/*
 * Handler that performs the alias call on its looper's thread. A SET_ALIAS_MSG message carries the
 * alias in obj, which goes to JPushInterface.setAliasAndTags with null tags and PushManager's
 * callback; other message codes do nothing.
 */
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
            case PushManager.SET_ALIAS_MSG:
                JPushInterface.setAliasAndTags(pushManager.context, (String) msg.obj, null, pushManager.aliasCallback);
                break;
        }
    }
}
