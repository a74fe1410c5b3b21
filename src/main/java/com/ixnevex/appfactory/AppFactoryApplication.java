/*
 * Stores itself in a static field in onCreate, so code with no Context, such as HttpInvoker, can
 * reach the app; the field is null before then.
 */
package com.ixnevex.appfactory;

import android.app.Application;

/**
 * 应用对象，供没有 Context 的请求读取应用配置
 */
public class AppFactoryApplication extends Application {
	private static AppFactoryApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static AppFactoryApplication getInstance() {
		return instance;
	}
}
