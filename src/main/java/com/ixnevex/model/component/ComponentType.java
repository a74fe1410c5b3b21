/*
 * Widget codes for components. ComponetLength is one past the highest code and serves as a range
 * bound.
 */
package com.ixnevex.model.component;

/**
 * 复合视图的组件类型（widget）
 */
public class ComponentType {
	public static final int TEXT = 0;
	public static final int IMAGE = 1;
	public static final int ComponetLength = 2;
}
