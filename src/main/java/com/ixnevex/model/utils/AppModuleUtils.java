/*
 * Builds the page for a bottom navigation entry. It is always a news list fragment, whose row
 * style follows the navigate's style.
 */
package com.ixnevex.model.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.ixnevex.newsmodule.fragment.newslist.TableCatalogItemsFragmentBase;
import com.ixnevex.reslib.enums.Navigate;

public class AppModuleUtils {
	/**
	 * 栏目对应的页面：新闻列表
	 */
	public static Fragment getNavigateFragment(Navigate navigate, int index, Context context) {
		return TableCatalogItemsFragmentBase.newInstance(navigate, context);
	}
}
