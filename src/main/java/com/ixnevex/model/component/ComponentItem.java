/*
 * Component entry of a news list that reads its widget, title and image from the JSON object it
 * wraps.
 */
package com.ixnevex.model.component;

import org.json.JSONObject;

/**
 * 新闻列表中的组件（type 10086），字段从 JSON 中读取
 */
public class ComponentItem {
	public JSONObject orginDataObject;

	/** 填充本对象并返回它 */
	public ComponentItem parse(JSONObject json) {
		// parse must run before any getter, because the getters dereference this object. Missing
		// keys give 0 or empty strings.
		orginDataObject = json;
		return this;
	}

	public int getWidget() {
		return orginDataObject.optInt("widget");
	}

	public String getTitle() {
		return orginDataObject.optString("title");
	}

	public String getImage() {
		return orginDataObject.optString("image");
	}
}
