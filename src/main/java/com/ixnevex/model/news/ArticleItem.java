/*
 * News item backed by the server's JSON object. Each getter looks up one key on every call and
 * gives 0 or an empty string when the key is absent.
 */
package com.ixnevex.model.news;

import org.json.JSONObject;

/**
 * 新闻条目，字段从服务器返回的 JSON 中读取
 */
public class ArticleItem {
	/** 组图新闻 */
	public static final int TYPE_GROUP_PHOTO = 4;

	public JSONObject orginDataObject;

	/**
	 * Keeps a reference to the given object, so later changes to it show through the getters. It
	 * must not be null.
	 */
	public ArticleItem(JSONObject orginDataObject) {
		this.orginDataObject = orginDataObject;
	}

	public int getType() {
		return orginDataObject.optInt("type");
	}

	public int getId() {
		return orginDataObject.optInt("id");
	}

	public int getCid() {
		return orginDataObject.optInt("cid");
	}

	public String getTitle() {
		return orginDataObject.optString("title");
	}

	public int getCommentCount() {
		return orginDataObject.optInt("comment_count");
	}

	/**
	 * A string, not a flag. The list row holder treats only "1" as comments being enabled.
	 */
	public String getIsComment() {
		return orginDataObject.optString("is_comment");
	}

	/** 图片 JSON：[{"src":…}] */
	public String getImage() {
		// Raw JSON text, parsed by BaseStyleViewHolder.getFirstImage. A missing key gives an empty
		// string, which that parse turns into no image.
		return orginDataObject.optString("image");
	}

	public String getReferName() {
		return orginDataObject.optString("refer_name");
	}

	public String getPublishdate() {
		return orginDataObject.optString("publishdate");
	}

	public int getHitCount() {
		return orginDataObject.optInt("hit_count");
	}
}
