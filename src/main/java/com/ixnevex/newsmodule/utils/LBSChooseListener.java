/*
 * Process-wide singleton holding one flag that records whether the location-based catalog has been
 * put on the home screen.
 */
package com.ixnevex.newsmodule.utils;

/**
 * 定位栏目选择的状态
 */
public class LBSChooseListener {
	private static LBSChooseListener instance;
	/** 定位栏目已替换到首页 */
	public boolean hadHandle;

	public static synchronized LBSChooseListener getInstance() {
		if (instance == null) {
			instance = new LBSChooseListener();
		}
		return instance;
	}
}
