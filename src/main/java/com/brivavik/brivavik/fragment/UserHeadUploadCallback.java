/*
 * Handles the response to an avatar upload for MeFragment. On success it stores and persists the
 * returned head URL on the login result and reloads the avatar through the fragment's loading
 * listener. On failure it shows the server message.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.UserHeadResultBean;
import com.nostra13.universalimageloader.core.ImageLoader;

class UserHeadUploadCallback implements ApiRequests.ResponseCallback {

    final MeFragment fragment;

    UserHeadUploadCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        // The progress dialog closes before the outcome is checked, so it closes on both success
        // and failure.
        fragment.dismissProgress();
        if (result.isSuccess()) {
            BrivaVikApplication.showShortMessage("设置成功");
            UserHeadResultBean userHeadResultBean = (UserHeadResultBean) result;
            // The URL is saved before the reload, so the stored login result already points at the
            // new avatar.
            BrivaVikApplication.loginResult.userHead = userHeadResultBean.headUrl;
            BrivaVikApplication.loginResult.save(fragment.getActivity());

            // The bitmap is delivered to userHeadLoadingListener, which updates the avatar view.
            ImageLoader.getInstance().loadImage(BrivaVikApplication.loginResult.userHead,
                    fragment.userHeadImageOptions, fragment.userHeadLoadingListener);
        } else {
            BrivaVikApplication.showShortMessage(result.msg);
        }
    }
}
