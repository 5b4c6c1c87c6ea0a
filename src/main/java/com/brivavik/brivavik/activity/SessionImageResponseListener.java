/*
 * Handles the session image request: on success it keeps the SessionImgResultBean on the activity
 * and loads its imageUrl into session_img with the activity's options and a
 * SessionImageLoadingListener; on failure it shows the get-code button, hides the captcha view and
 * shows the server message.
 */
package com.brivavik.brivavik.activity;

import android.view.View;
import android.widget.ImageView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.SessionImgResultBean;
import com.nostra13.universalimageloader.core.ImageLoader;

class SessionImageResponseListener implements ApiRequests.ResponseCallback {
	final RegisterActivity activity;

	SessionImageResponseListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean response) {
		if (response.isSuccess()) {
			SessionImgResultBean resultBean = (SessionImgResultBean) response;
			activity.mSessionImgResultBean = resultBean;
			ImageLoader.getInstance().displayImage(resultBean.imageUrl,
					(ImageView) activity.findViewById(R.id.session_img), activity.options,
					new SessionImageLoadingListener(this));
		} else {
			activity.mGetCode.setVisibility(View.VISIBLE);
			activity.mCaptchaView.setVisibility(View.GONE);
			BrivaVikApplication.showShortMessage(response.msg);
		}
	}
}
