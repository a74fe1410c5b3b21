/*
 * Picks a component's layout by its widget code and binds the title, plus the picture for image
 * components. Codes outside the known range fall back to text.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.component.ComponentType;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;

/**
 * 复合视图（组件）的布局和数据绑定；未知的 widget 按文字组件显示
 */
public class ComponentListItemStyleAdaptor {
	public CatalogItem catalogItem;

	public ComponentListItemStyleAdaptor(Context context) {
	}

	public int getViewTypeX(ComponentItem componentItem) {
		int widget = componentItem.getWidget();
		// Range check against ComponetLength. Widget 1 stays 1, while 5 or -1 becomes TEXT, so the
		// view type always lies from 0 to ComponetLength minus 1.
		return widget >= 0 && widget < ComponentType.ComponetLength ? widget : ComponentType.TEXT;
	}

	public int getLayoutResID(int widget) {
		// Every type except IMAGE uses the text layout. Both layouts must contain itemTitle.
		return widget == ComponentType.IMAGE ? R.layout.aappfactory_component_image : R.layout.aappfactory_component_text;
	}

	public void decideShowComponentItem(View convertView, ComponentItem componentItem) {
		((TextView) convertView.findViewById(R.id.itemTitle)).setText(componentItem.getTitle());
		// Tests the raw widget rather than getViewTypeX, so an out-of-range code never loads an
		// image. The image layout must contain itemImage.
		if (componentItem.getWidget() == ComponentType.IMAGE) {
			((NetImageViewX) convertView.findViewById(R.id.itemImage)).load(componentItem.getImage());
		}
	}
}
