/*
 * Runs one API request on a worker thread and hands the raw response to the main thread. run
 * checks connectivity, posts through HttpHelper and parses the reply only to read its code. On
 * code -16 with stored credentials it logs in again and repeats the post once. deliver then queues
 * a ResponseDelivery on a shared main-looper handler unless there is no listener or cancel was
 * called; cancelAll drops every delivery still queued.
 */
package com.brivavik.brivavik.api;

import android.os.Handler;
import android.text.TextUtils;

import com.brivavik.brivavik.AppConfig;
import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.request.ApiRequest;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.utils.HttpUtil;
import com.brivavik.brivavik.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestThread extends Thread {
	private static Handler mainHandler = new Handler(BrivaVikApplication.getInstance().getMainLooper());

	ApiRequest request;
	ApiRequests.ResponseCallback listener;
	private boolean cancelled;

	public RequestThread(ApiRequest request, ApiRequests.ResponseCallback listener) {
		this.request = request;
		this.listener = listener;
	}

	public void cancel() {
		cancelled = true;
	}

	private void deliver(String response) {
		if (listener != null && !cancelled) {
			mainHandler.post(new ResponseDelivery(this, response));
		}
	}

	@Override
	public void run() {
		super.run();
		String response = null;
		if (!HttpUtil.isNetworkConnected(BrivaVikApplication.getInstance())) {
			// With no network the null response is delivered, and ResponseDelivery turns it into
			// an error result.
			deliver(response);
		} else {
			response = HttpHelper.post(request);
			Logger.error(request.getMethod() + ": " + response);
			BaseResultBean resultBean;
			try {
				JSONObject json = new JSONObject(response);
				resultBean = new BaseResultBean();
				resultBean.parse(json);
			} catch (JSONException e) {
				resultBean = BaseResultBean.errorResult();
			}
			if (resultBean.code == -16) {// 登录失效
				String user = AppConfig.getInstance().getUser();
				String password = AppConfig.getInstance().getPassword();
				if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(password)) {
					HttpHelper.login(user, password);
					response = HttpHelper.post(request);
				}
			}
			deliver(response);
		}
	}

	public static void cancelAll() {
		mainHandler.removeCallbacksAndMessages(null);
	}
}
