/*
 * Plain JUnit checks of two helpers. Utility.isPersonID accepts an 18-character id only with a
 * matching check digit (X in either case), or a 15-digit all-numeric id, and rejects other
 * lengths. DateParse.newsdays turns a timestamp into a relative label.
 */
package com.ixnevex.assembly.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilityTest {

	@Test
	public void personIdNeedsItsCheckDigitOrFifteenDigits() {
		assertTrue(Utility.isPersonID("11010519491231002X"));
		assertTrue(Utility.isPersonID("11010519491231002x"));
		assertFalse(Utility.isPersonID("110105194912310021"));
		assertTrue(Utility.isPersonID("110105491231002"));
		assertFalse(Utility.isPersonID("11010549123100A"));
		assertFalse(Utility.isPersonID("1101051949123100"));
		assertFalse(Utility.isPersonID("1101051949123100X2"));
	}

	@Test
	public void newsTimeIsShownRelativeToNow() {
		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		long now = System.currentTimeMillis();
		assertEquals("刚刚", DateParse.newsdays(format.format(new Date(now)), pattern, null));
		// Each offset takes off one more second so the age lands just past the boundary; 5 min 1 s
		// gives "5分钟前".
		assertEquals("5分钟前", DateParse.newsdays(format.format(new Date(now - 5 * 60000 - 1000)), pattern, null));
		assertEquals("3小时前", DateParse.newsdays(format.format(new Date(now - 3 * 3600000 - 1000)), pattern, null));
		assertEquals("2天前", DateParse.newsdays(format.format(new Date(now - 2 * 86400000 - 1000)), pattern, null));
		// An old date shows as its day in yyyy-MM-dd. On the next line, text that does not parse,
		// such as "昨天", comes back unchanged.
		assertEquals("2020-01-02", DateParse.newsdays("2020-01-02 10:00:00", pattern, null));
		assertEquals("昨天", DateParse.newsdays("昨天", pattern, null));
	}
}
