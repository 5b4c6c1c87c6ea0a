/*
 * Completion callback for alias registration. Code 0 records success in preferences under
 * is_alias_success. Code 6002 re-queues the same alias on the PushManager handler after 1000 * 60
 * = 60000 ms, but only while an active network exists. Every other code is ignored.
 */
package com.brivavik.brivavik.utils;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
    final PushManager pushManager;

    AliasCallback(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
                //保存成功
                SpHelper.getInstance(pushManager.context).putBoolean("is_alias_success", true);
                break;
            case 6002:
                if (NetworkUtil.isNetworkAvailable(pushManager.context)) {
                    pushManager.handler.sendMessageDelayed(pushManager.handler.obtainMessage(PushManager.SET_ALIAS_MSG, alias), 1000 * 60);
                }
                break;
        }
    }
}
