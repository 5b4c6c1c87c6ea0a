/*
 * Runs on the main thread: parses the delivered text with the originating request's parseResult
 * and passes the bean to the listener. A null response, unparseable JSON and a null parse result
 * all reach the listener as BaseResultBean.errorResult(), while any other exception ends without a
 * callback.
 */
package com.brivavik.brivavik.api;

import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONObject;

class ResponseDelivery implements Runnable {

		final RequestThread task;
		final String response;

		ResponseDelivery(RequestThread task, String response) {
			this.task = task;
			this.response = response;
		}

		@Override
		public void run() {
			try {
				if (response != null) {
					JSONObject json = new JSONObject(response == null ? "" : response);
					if (json != null) {
						BaseResultBean resultBean = (BaseResultBean) task.request.parseResult(json);
						if (resultBean == null) {
							task.listener.onResponse(BaseResultBean.errorResult());
						} else {
							task.listener.onResponse(resultBean);
						}
					}
				} else {
					BaseResultBean resultBean = BaseResultBean.errorResult();
					task.listener.onResponse(resultBean);
				}
			} catch (Exception jsonException) {
				if (jsonException instanceof org.json.JSONException) task.listener.onResponse(BaseResultBean.errorResult());
			}
		}
	}
