/*
 * Contract for holders that fill an extended news row style from an article and may show its
 * comment count.
 */
package com.ixnevex.newsmodule.adaptor.basenews;

import com.ixnevex.model.news.ArticleItem;

/**
 * 新闻 Item 扩展样式的 ViewHolder
 */
public interface ExtraBaseStyleViewHolderTag {
	void setExtraStyleNewsItemData(ArticleItem articleItem, boolean showComment);
}
