/*
 * View lookup helper, plus a check of identity numbers that are either 15 digits or 17 digits and
 * a check character.
 */
package com.ixnevex.assembly.util;

import android.view.View;

public class Utility {
	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CHECK_CODES = "10X98765432";

	public static View findViewById(View view, int id) {
		return view.findViewById(id);
	}

	/**
	 * 身份证号校验：18 位（前 17 位数字加校验码）或旧的 15 位数字
	 */
	public static boolean isPersonID(String id) {
		if (id == null) {
			return false;
		}
		if (id.length() == 15) {
			return id.matches("\\d{15}");
		}
		if (id.length() != 18 || !id.substring(0, 17).matches("\\d{17}")) {
			return false;
		}
		int sum = 0;
		// Weighted sum of the first 17 digits. The sum mod 11 indexes ID_CHECK_CODES, so a
		// remainder of 2 requires 'X' as the last character.
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		// A lower-case 'x' in the last place is also accepted. The 15-digit form gets no checksum
		// test.
		return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}
}
