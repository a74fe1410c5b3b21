/*
 * Wraps the private "configuration" SharedPreferences file and stores boolean flags in it.
 */
package com.ixnevex.assembly.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfiguRation {
	public static final String PREFERENCES_NAME = "configuration";
	private SharedPreferences preferences;

	public ConfiguRation(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public void shardBoolean(String key, boolean value) {
		// apply() returns at once and writes to disk in the background. The new value is readable
		// in memory immediately.
		preferences.edit().putBoolean(key, value).apply();
	}
}
