/*
 * Data holder for one navigation column, filled from the app configuration or replaced after a
 * location switch. It holds an int id, a display name and several string settings, each set
 * through its own setter.
 */
package com.ixnevex.reslib.enums;

/**
 * 导航栏目，来自应用配置或定位切换后的栏目
 */
public class Navigate {
	/**
	 * Catalog id of the column. When the home screen takes a location catalog for a tab,
	 * HomeActivityTest expects this id to become that catalog's catid (3 in its example).
	 */
	private int id;
	private String name;
	private String category;
	private String style;
	private String styleOther;
	private String lbsNavigateDataId;
	private String lbs_ide;
	private String lbsItem;
	private String lbsItemList;
	private String afpAdCatalog;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setStyleOther(String styleOther) {
		this.styleOther = styleOther;
	}

	public void setLbsNavigateDataId(String lbsNavigateDataId) {
		this.lbsNavigateDataId = lbsNavigateDataId;
	}

	public void setLbs_ide(String lbs_ide) {
		this.lbs_ide = lbs_ide;
	}

	public void setLbsItem(String lbsItem) {
		this.lbsItem = lbsItem;
	}

	public void setLbsItemList(String lbsItemList) {
		this.lbsItemList = lbsItemList;
	}

	public void setAfpAdCatalog(String afpAdCatalog) {
		this.afpAdCatalog = afpAdCatalog;
	}
}
