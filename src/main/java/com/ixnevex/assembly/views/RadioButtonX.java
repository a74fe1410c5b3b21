/*
 * Plain RadioButton subclass with only the code-only constructor.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.widget.RadioButton;

public class RadioButtonX extends RadioButton {
	public RadioButtonX(Context context) {
		super(context);
	}
}
