package com.brivavik.brivavik.bean;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brivavik.brivavik.BrivaVikApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取版本信息
 */
public class VersionBean extends BaseResultBean {
	public String version;
	public String content;
	public String url;
	public String apkUrl;
	public boolean forceUpdate;

	public static VersionBean fromJson(JSONObject object) {
		VersionBean versionBean = new VersionBean();
		versionBean.parseResult(object);

		if (versionBean.isSuccess()) {
			// version, content and is_force_update are required; url and apk_url become "" when
			// missing.
			try {
				JSONObject jsonObject = object.getJSONObject("data");
				versionBean.version = jsonObject.getString("version");
				versionBean.content = jsonObject.getString("content");
				versionBean.url = jsonObject.optString("url");
				versionBean.apkUrl = jsonObject.optString("apk_url");
				versionBean.forceUpdate = (1 == jsonObject.getInt("is_force_update"));
			} catch (JSONException e) {
				e.printStackTrace();
				versionBean = null;
			}
		}

		return versionBean;
	}

	/**
	 * Compares as floats. For example, local "1.2" against server "1.3" gives true. If either side
	 * does not parse (such as "1.2.1"), an update is reported unless the two strings are equal.
	 */
	public boolean hasNewVersion() {
		boolean needUpdate = true;
		try {
			float version1 = Float.parseFloat(getLocalVersionName());
			float version2 = Float.parseFloat(version);
			needUpdate = version2 > version1;
		} catch (Exception e) {
			if (TextUtils.equals(getLocalVersionName(), version)) {
				needUpdate = false;
			}
		}
		return needUpdate;
	}

	/**
	 * 获取本地的版本名称
	 */
	public String getLocalVersionName() {
		// Falls back to "1.0" when package info cannot be read.
		String version = "1.0";

		try {
			PackageManager manager = BrivaVikApplication.getInstance().getPackageManager();
			PackageInfo info = manager.getPackageInfo(BrivaVikApplication.getInstance().getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return version;
	}
}
