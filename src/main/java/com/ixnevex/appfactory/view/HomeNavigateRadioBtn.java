/*
 * Bottom navigation radio button built from a ModuleItem, with the name as a centred label and the
 * shared tab icon above the text.
 */
package com.ixnevex.appfactory.view;

import android.content.Context;
import android.view.Gravity;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.views.RadioButtonX;
import com.ixnevex.model.ModuleItem;

/**
 * 底部导航按钮：图标在上，模块名在下
 */
public class HomeNavigateRadioBtn extends RadioButtonX {

	public HomeNavigateRadioBtn(Context context, ModuleItem moduleItem) {
		super(context);
		setText(moduleItem.getName());
		setGravity(Gravity.CENTER);
		// Removes the radio circle, so only the icon and the text show.
		setButtonDrawable(null);
		setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_tab_icon, 0, 0);
	}
}
