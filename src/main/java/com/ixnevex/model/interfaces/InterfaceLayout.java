/*
 * Supplies the layout resource that a base activity inflates as its content view.
 */
package com.ixnevex.model.interfaces;

public interface InterfaceLayout {
	int getLayoutResID();
}
