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
	 * Compares the dotted parts as whole numbers, left to right, a missing part counting as 0. For
	 * example, local "1.9" against server "1.10" gives true. If either side does not parse (such as
	 * "1.2b"), an update is reported unless the two strings are equal.
	 */
	public boolean hasNewVersion() {
		boolean needUpdate = true;
		try {
			String[] version1 = getLocalVersionName().split("\\.");
			String[] version2 = version.split("\\.");
			int order = 0;
			for (int i = 0; order == 0 && i < Math.max(version1.length, version2.length); i++) {
				order = Integer.compare(i < version2.length ? Integer.parseInt(version2[i]) : 0,
						i < version1.length ? Integer.parseInt(version1[i]) : 0);
			}
			needUpdate = order > 0;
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
