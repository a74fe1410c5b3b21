/*
 * Base activity that shows the subclass's layout and turns on the action bar's up button. Pressing
 * that button finishes the activity.
 */
package com.ixnevex.model.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.ixnevex.model.interfaces.InterfaceLayout;

/**
 * 带返回按钮的页面，内容来自 getLayoutResID()
 */
public abstract class BaseBackActivity4NoDetail extends Activity implements InterfaceLayout {
	protected View mRootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRootView = getLayoutInflater().inflate(getLayoutResID(), null);
		setContentView(mRootView);
		// getActionBar() is null under themes without an action bar, so the up button is skipped
		// then.
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the up button's id. Every other item goes to the default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Subclasses apply the given main and status bar background colours.
	 */
	public abstract void changedTheme(int main_bgcolor, int statusbar_bgcolor) throws Exception;
}
