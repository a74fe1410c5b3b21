/*
 * Shared base for news row holders. It keeps the row view and formats labels and comment counts,
 * and it extracts an article's first image URL.
 */
package com.ixnevex.newsmodule.adaptor.basenews;

import android.view.View;

import com.ixnevex.model.news.ArticleItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class BaseStyleViewHolder {
	/** 来源等标签的最大字数 */
	public static final int MAX_LABEL_LENGTH = 10;
	public View view;

	public BaseStyleViewHolder(View view) {
		this.view = view;
	}

	public String formatLongChar(String text) {
		// A 12-character source becomes its first 10 characters plus an ellipsis. Text of 10 or
		// fewer characters is kept as is.
		return text.length() > MAX_LABEL_LENGTH ? text.substring(0, MAX_LABEL_LENGTH) + "…" : text;
	}

	/**
	 * 评论数：没有评论时为空，过万以“万”计
	 */
	public String serializeCommentNum(int commentCount) {
		if (commentCount <= 0) {
			return "";
		} else if (commentCount >= 10000) {
			// One decimal place, so 12345 comments show as 1.2 followed by the ten-thousand
			// suffix.
			return String.format(Locale.CHINA, "%.1f万评", commentCount / 10000f);
		}
		return commentCount + "评";
	}

	/**
	 * 图片 JSON 中第一张图的地址，没有时为空
	 */
	protected String getFirstImage(ArticleItem articleItem) {
		try {
			// Empty or malformed image text throws and yields an empty string. An empty array has
			// a null first element, which also yields empty.
			JSONObject image = new JSONArray(articleItem.getImage()).optJSONObject(0);
			return image == null ? "" : image.optString("src");
		} catch (JSONException e) {
			return "";
		}
	}
}
