/*
 * Applies a saved notification setting once the server confirms it. The constructor fixes which
 * switch is changed, order or message, and its new value. On success the activity and the
 * application's login result both take that value, the login result is saved, setJPushTags is
 * called and the checkboxes are redrawn. On failure only a message is shown.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

class MessageSettingSaveCallback implements ApiRequests.ResponseCallback {
    final MessageSettingActivity activity;
    /**
     * True targets the order switch and false targets the message switch.
     */
    final boolean isOrderSetting;
    final boolean enabled;

    MessageSettingSaveCallback(MessageSettingActivity activity, boolean isOrderSetting, boolean enabled) {
        this.activity = activity;
        this.isOrderSetting = isOrderSetting;
        this.enabled = enabled;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        activity.dismissProgress();
        if (result.isSuccess()) {
            if (isOrderSetting) {
                activity.orderEnable = enabled;
                BrivaVikApplication.loginResult.orderReceiverEnable = enabled;
            } else {
                activity.msgEnable = enabled;
                BrivaVikApplication.loginResult.messageReceiverEnable = enabled;
            }
            BrivaVikApplication.loginResult.save(activity);
            BrivaVikApplication.loginResult.setJPushTags();
            // Runs only on success, so after a failure the boxes keep whatever state they had.
            activity.resetBoxStatus();
        } else {
            BrivaVikApplication.showShortMessage(result.msg);
        }
    }
}
