/*
 * Clears the local session once the logout request answers, whatever the result. It closes the
 * progress, clears the push alias, deletes the login cache, empties the stored user, password and
 * cart, hides the logout button and the message entry, and sets the push tags.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.brivavik.brivavik.AppConfig;
import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

import java.util.HashSet;
import java.util.Set;

class LogoutCallback implements ApiRequests.ResponseCallback 
{
	final SettingsActivity activity;
	
	LogoutCallback(SettingsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean result) 
	{
		activity.dismissProgress();
		JPushInterface.setAliasAndTags(activity, "", null);
		// deleteCache(activity) must run before loginResult is nulled, or it would dereference null.
		BrivaVikApplication.loginResult.deleteCache(activity);

		BrivaVikApplication.loginResult = null;
		AppConfig.getInstance().setUser("");
		AppConfig.getInstance().setPassword("");

		BrivaVikApplication.showShortMessage("成功退出");
		BrivaVikApplication.setCart(null);
		
		// INVISIBLE keeps the logout button's space in the layout; GONE removes the message
		// entry's space.
		activity.findViewById(R.id.unlogin_btn).setVisibility(View.INVISIBLE);
		activity.findViewById(R.id.settings_message).setVisibility(View.GONE);

		// The tag set is built from two string resources, and these two are the only tags passed
		// to setTags.
		Set<String> set = new HashSet<String>();
		set.add(activity.getString(R.string.RECEIVE_LOGISTICS_MESSAGE));
		set.add(activity.getString(R.string.RECEIVE_SALES_PROMOTION_MESSAGE));
		JPushInterface.setTags(activity, set, null);
		JPushInterface.setTags(activity, set, null);
	}
}
