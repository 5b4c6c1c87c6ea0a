/*
 * Posts feedback text and a contact email to ApiConfig.feedbackMethod and parses the reply as a
 * generic BaseResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * desc: 意见反馈
 *
 */

public class FeedbackRequest extends ApiRequest {
	private String content;
	private String email;
	
	public void setContent(String content) {
		this.content = content;
	}
	public void setEmail(String email) {
		this.email = email;
	}


	@Override
	public String getUrl() {
		return ApiConfig.feedbackMethod;
	}

	@Override
	public JSONObject toJson() {
		JSONObject js = new JSONObject();
		try {
			// A null email or content is dropped from the body by org.json's put rather than sent
			// as null.
			js.put("email", email);
			js.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js;
	}

	@Override
	public Object parseResult(JSONObject js) {
		BaseResultBean result = new BaseResultBean();
		result.parse(js);
		return result;
	}

}
