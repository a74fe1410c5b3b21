/*
 * Catalog entry. Each getter reads one key from the wrapped JSON object on every call and gives 0
 * or an empty string when the key is missing.
 */
package com.ixnevex.model.news;

import org.json.JSONObject;

/**
 * 栏目，字段从服务器返回的 JSON 中读取
 */
public class CatalogItem {
	public JSONObject orginDataObject;

	/**
	 * Holds the given object itself. It must not be null, since every getter dereferences it.
	 */
	public CatalogItem(JSONObject orginDataObject) {
		this.orginDataObject = orginDataObject;
	}

	public String getLbsNavigateDataId() {
		return orginDataObject.optString("lbsNavigateDataId");
	}

	/**
	 * A missing or non-numeric catid gives 0. A numeric string is parsed.
	 */
	public int getCatid() {
		return orginDataObject.optInt("catid");
	}

	public String getCatalog_type() {
		return orginDataObject.optString("catalog_type");
	}

	public String getCatname() {
		return orginDataObject.optString("catname");
	}

	public String getLbs_ide() {
		return orginDataObject.optString("lbs_ide");
	}

	public String getLbsItem() {
		return orginDataObject.optString("lbsItem");
	}

	public String getLbsItemList() {
		return orginDataObject.optString("lbsItemList");
	}

	public String getCatalogStyle() {
		return orginDataObject.optString("catalogStyle");
	}

	public String getStyleOther() {
		return orginDataObject.optString("styleOther");
	}

	public String getAfpAdCatalog() {
		return orginDataObject.optString("afpAdCatalog");
	}
}
