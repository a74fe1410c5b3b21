/*
 * Immutable holder of one bottom navigation tab's display name.
 */
package com.ixnevex.model;

/**
 * 底部导航的模块子项
 */
public class ModuleItem {
	private String name;

	public ModuleItem(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
