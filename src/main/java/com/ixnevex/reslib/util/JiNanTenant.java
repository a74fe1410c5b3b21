/*
 * Reports whether the configured server tenant is a Jinan variant: true only for a non-null tenant
 * that starts with "jinan", such as "jinan".
 */
package com.ixnevex.reslib.util;

import android.content.Context;

import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class JiNanTenant {
	/**
	 * 济南各租户版本（tenant 以 jinan 开头）
	 */
	public static boolean isJiNanAll(Context context) {
		String tenant = AppFactoryGlobalConfig.getAppServerConfigInfo(context).tenant;
		return tenant != null && tenant.startsWith("jinan");
	}
}
