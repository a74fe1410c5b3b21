/*
 * Network image that shows the configured grey background and placeholder drawable before each
 * download starts.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 带默认背景色和默认图的网络图片
 */
public class NetImageViewX extends NetImageView {
	/**
	 * Public and changeable per view. Read from the global config when the view is constructed.
	 */
	public int defaultBackGroundColor = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
	public int defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();

	public NetImageViewX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDefaultRes() {
		setBackgroundColor(defaultBackGroundColor);
		setImageResource(defaultDrawable);
	}

	/**
	 * 下载完成前显示默认图
	 */
	@Override
	public void load(String url) {
		// Runs before the download starts, so a reused view drops its old picture. An empty URL
		// leaves only the placeholder.
		setDefaultRes();
		super.load(url);
	}
}
