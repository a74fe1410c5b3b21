/*
 * Turns a news timestamp into a relative label in Chinese. A string that cannot be parsed is
 * returned as it was given.
 */
package com.ixnevex.assembly.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateParse {
	/**
	 * 新闻时间：刚刚、N分钟前、N小时前、N天前，一周以前显示日期；无法解析时原样返回
	 */
	public static String newsdays(String date, String pattern, Context context) {
		Date time;
		try {
			time = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
		} catch (ParseException e) {
			return date;
		}
		// Whole minutes elapsed, truncated, so 150 minutes yields 2 hours. A time in the future
		// gives a count below 1 and shows as "just now".
		long minutes = (System.currentTimeMillis() - time.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 60 * 24) {
			return minutes / 60 + "小时前";
		} else if (minutes < 60 * 24 * 7) {
			return minutes / (60 * 24) + "天前";
		}
		// Seven days or more shows only the date.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
	}
}
