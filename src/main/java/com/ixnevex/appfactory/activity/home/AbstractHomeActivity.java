/*
 * Base home screen that inflates the subclass's layout from getLayoutResID(), keeps it as
 * mRootView, shows it, and then calls init().
 */
package com.ixnevex.appfactory.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixnevex.model.interfaces.InterfaceLayout;

/**
 * 首页基类：内容来自 getLayoutResID()，创建后调用 init()
 */
public abstract class AbstractHomeActivity extends FragmentActivity implements InterfaceLayout {
	protected View mRootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRootView = getLayoutInflater().inflate(getLayoutResID(), null);
		setContentView(mRootView);
		// init() runs last, so subclasses can already find their views in mRootView.
		init();
	}

	protected abstract void init();
}
