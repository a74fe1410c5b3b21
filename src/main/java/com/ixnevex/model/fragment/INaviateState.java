/*
 * Lets a tab's fragment hear when its tab is shown, as TableCatalogItemsFragmentBase does to load
 * on first show.
 */
package com.ixnevex.model.fragment;

public interface INaviateState {
	/** 每次所在栏目被显示时调用 */
	void choosed();
}
