/*
 * Builds a fresh object from the id, token and mobile stored in the private "userinfo"
 * preferences.
 */
package com.ixnevex.model.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户，由登录时写入 SharedPreferences
 */
public class UserInfo {
	public static final String PREFERENCES_NAME = "userinfo";
	private String userid;
	private String token;
	private String mobile;

	/**
	 * Reads the preferences anew on each call. Absent keys give empty strings, so callers should
	 * test for emptiness rather than null.
	 */
	public static UserInfo getUserInfo(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		UserInfo userInfo = new UserInfo();
		userInfo.userid = preferences.getString("userid", "");
		userInfo.token = preferences.getString("token", "");
		userInfo.mobile = preferences.getString("mobile", "");
		return userInfo;
	}

	public String getUserid() {
		return userid;
	}

	public String getToken() {
		return token;
	}

	public String getMobile() {
		return mobile;
	}
}
