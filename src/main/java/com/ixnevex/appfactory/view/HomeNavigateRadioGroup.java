/*
 * Radio group forming the home screen's bottom bar. loadTabels appends one equally weighted button
 * per module, in list order, and returns the new buttons.
 */
package com.ixnevex.appfactory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.ixnevex.model.ModuleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部导航条
 */
public class HomeNavigateRadioGroup extends RadioGroup {

	public HomeNavigateRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 每个模块一个等宽按钮，第一个为选中状态
	 */
	public List<HomeNavigateRadioBtn> loadTabels(List<ModuleItem> moduleItems) {
		List<HomeNavigateRadioBtn> radioBtns = new ArrayList<HomeNavigateRadioBtn>();
		for (ModuleItem moduleItem : moduleItems) {
			HomeNavigateRadioBtn radioBtn = new HomeNavigateRadioBtn(getContext(), moduleItem);
			// Width 0 with weight 1 splits the bar evenly, so four modules get a quarter each.
			// Each call appends to the buttons already in the group.
			addView(radioBtn, new RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			radioBtns.add(radioBtn);
		}
		// An empty list adds nothing and leaves no button checked.
		if (!radioBtns.isEmpty()) {
			radioBtns.get(0).setChecked(true);
		}
		return radioBtns;
	}
}
