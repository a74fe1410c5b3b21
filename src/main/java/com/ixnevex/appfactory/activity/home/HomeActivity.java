package com.ixnevex.appfactory.activity.home;

import com.ixnevex.model.ModuleItem;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Navigate;

import java.util.List;

/**
 * 首页：每个导航一个底部栏目
 */
public class HomeActivity extends HomeActivityBase {

	@Override
	protected void initDefaultStyle() throws Exception {
		List<Navigate> navigates = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates();
		// Same order as the navigates, so a tab's index is its navigate's index.
		for (Navigate navigate : navigates) {
			moduleItems.add(new ModuleItem(navigate.getName()));
		}
		loadTabels();
		initTableFragment(navigates);
	}
}
