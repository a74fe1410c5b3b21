/*
 * Thin subclass of the platform date picker dialog that passes every constructor argument straight
 * through unchanged.
 */
package com.ixnevex.appfactory.view;

import android.content.Context;

/**
 * 日期选择对话框，theme 为 0 时用默认主题
 */
public class DatePickerDialog extends android.app.DatePickerDialog {

	/**
	 * monthOfYear is zero-based, as in the platform dialog.
	 */
	public DatePickerDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear,
			int dayOfMonth) {
		super(context, theme, listener, year, monthOfYear, dayOfMonth);
	}
}
