/*
 * Loads app_config.json from assets on first request, parses it into a ServerAppConfigInfo and
 * caches that one object for the process; later calls ignore their Context. It also supplies the
 * default image background and placeholder drawable. The navigates list is built here in file
 * order and read elsewhere to make the home tabs.
 */
package com.ixnevex.reslib.enums;

import android.content.Context;
import android.graphics.Color;

import com.ixnevex.appfactory.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 应用全局配置，从 assets/app_config.json 读取一次后缓存
 */
public class AppFactoryGlobalConfig {
	/**
	 * Assigned only inside the synchronized getter, so the file is parsed at most once after a
	 * successful load.
	 */
	private static ServerAppConfigInfo serverAppConfigInfo;

	/**
	 * Always the same object: HomeActivityBase writes into its navigate list.
	 */
	public static synchronized ServerAppConfigInfo getAppServerConfigInfo(Context context) {
		if (serverAppConfigInfo == null) {
			// The whole file is read as one string. A missing or malformed file throws
			// IllegalStateException and leaves the field null, so the next call tries again.
			try (InputStream in = context.getAssets().open("app_config.json")) {
				serverAppConfigInfo = new ServerAppConfigInfo(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
			} catch (Exception e) {
				throw new IllegalStateException("app_config.json", e);
			}
		}
		return serverAppConfigInfo;
	}

	public static int getDefaultImagLoadBackground() {
		return Color.LTGRAY;
	}

	public static int getDefaultImageLoadDrawable() {
		return R.drawable.image_default;
	}

	public static class ServerAppConfigInfo {
		public String footer;
		/**
		 * Never null, and empty when the file has no navigates array.
		 */
		public List<Navigate> navigates = new ArrayList<Navigate>();
		public String content_list;
		public boolean allowShowComment;
		public int show_source;
		public int show_publish_date;
		public int show_hit_count;
		public String tenant;
		/** 服务器地址，以 / 结尾 */
		public String serverUrl;

		public ServerAppConfigInfo(JSONObject json) {
			footer = json.optString("footer");
			content_list = json.optString("content_list");
			allowShowComment = json.optBoolean("allowShowComment");
			show_source = json.optInt("show_source");
			show_publish_date = json.optInt("show_publish_date");
			show_hit_count = json.optInt("show_hit_count");
			tenant = json.optString("tenant");
			// Read from the key server_url.
			serverUrl = json.optString("server_url");
			JSONArray array = json.optJSONArray("navigates");
			// Each element must be an object. Any other element makes item null, the next line
			// throws, and the whole load fails.
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				Navigate navigate = new Navigate();
				// Absent fields become 0 or empty strings. A navigate with no style therefore gets
				// the standard news list adapter.
				navigate.setId(item.optInt("id"));
				navigate.setName(item.optString("name"));
				navigate.setCategory(item.optString("category"));
				navigate.setStyle(item.optString("style"));
				navigates.add(navigate);
			}
		}

		public String getFooter() {
			return footer;
		}

		public List<Navigate> getNavigates() {
			return navigates;
		}

		public String getContent_list() {
			return content_list;
		}

		public boolean isAllowShowComment() {
			return allowShowComment;
		}

		public int getShow_source() {
			return show_source;
		}

		public int getShow_publish_date() {
			return show_publish_date;
		}

		public int getShow_hit_count() {
			return show_hit_count;
		}
	}
}
