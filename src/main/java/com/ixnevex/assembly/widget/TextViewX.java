/*
 * Plain TextView subclass with only the XML inflation constructor, so it can be named in layouts.
 */
package com.ixnevex.assembly.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewX extends TextView {
	public TextViewX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
