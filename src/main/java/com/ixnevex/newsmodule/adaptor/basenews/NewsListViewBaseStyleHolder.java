/*
 * Fills an ordinary news row. A group photo article shows the group layout and is handed to the
 * group photo holder. Any other article gets its title, its comment count, an optional thumbnail
 * on the left or right, and source, time and hit labels, each switched on by the global config.
 * The title, comment and label views are reached through groupPhotoHolder, because both styles
 * share them.
 */
package com.ixnevex.newsmodule.adaptor.basenews;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.groupimage.GroupPhotoNewsDefaultStyle4MutipleImgModeHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 普通新闻：标题、缩略图（左或右）、评论数、来源、时间、阅读数；组图新闻交给组图 Holder
 */
public class NewsListViewBaseStyleHolder extends BaseStyleViewHolder {
	public NetImageViewX newsLeftImage;
	public NetImageViewX newsRightImage;
	public View groupImageLayout;
	/** 标题、评论数和标签与组图共用同一组 View */
	public GroupPhotoNewsDefaultStyle4MutipleImgModeHolder groupPhotoHolder;

	public NewsListViewBaseStyleHolder(View itemView) {
		super(itemView);
		newsLeftImage = (NetImageViewX) itemView.findViewById(R.id.newsLeftImage);
		newsRightImage = (NetImageViewX) itemView.findViewById(R.id.newsRightImage);
		groupImageLayout = itemView.findViewById(R.id.groupImageLayout);
		groupPhotoHolder = new GroupPhotoNewsDefaultStyle4MutipleImgModeHolder(itemView);
	}

	public void setBaseNewsItemData(ViewGroup convertView, ArticleItem articleItem, boolean showComment,
			boolean isLeftImgMode) {
		boolean isGroupPhoto = articleItem.getType() == ArticleItem.TYPE_GROUP_PHOTO;
		groupImageLayout.setVisibility(isGroupPhoto ? View.VISIBLE : View.GONE);
		// Both thumbnails are hidden first because holders are reused. Only the chosen side is
		// shown again below.
		newsLeftImage.setVisibility(View.GONE);
		newsRightImage.setVisibility(View.GONE);
		if (isGroupPhoto) {
			groupPhotoHolder.setPhotoGroupBaseStyleOnlyTitle(articleItem, convertView.getContext(), showComment);
			// Returning here skips all label setup and leaves it to the group photo holder.
			return;
		}
		// The same holder object, used here only for its shared views.
		GroupPhotoNewsDefaultStyle4MutipleImgModeHolder labels = groupPhotoHolder;
		labels.photoNewsTitile.setText(articleItem.getTitle());
		String comment = serializeCommentNum(articleItem.getCommentCount());
		labels.photoNewsComment.setText(comment);
		// Shown only when the article allows comments ("1"), the caller asks for them, and the
		// count is positive. A count of 0 gives an empty string and hides the view.
		labels.photoNewsComment.setVisibility("1".equals(articleItem.getIsComment()) && showComment
				&& !TextUtils.isEmpty(comment) ? View.VISIBLE : View.GONE);

		String image = getFirstImage(articleItem);
		// With no image, both thumbnails stay hidden. isLeftImgMode picks the side that is used.
		if (!TextUtils.isEmpty(image)) {
			NetImageViewX thumbnail = isLeftImgMode ? newsLeftImage : newsRightImage;
			thumbnail.setVisibility(View.VISIBLE);
			thumbnail.load(image);
		}

		// The cached global config. Each show_ value turns its label on when it is positive.
		AppFactoryGlobalConfig.ServerAppConfigInfo config = AppFactoryGlobalConfig.getAppServerConfigInfo(view.getContext());
		// Visibility tests the raw source, while the text shows the shortened form.
		setLabel(labels.newsReferNameLabel, config.getShow_source() > 0, articleItem.getReferName(),
				formatLongChar(articleItem.getReferName()));
		// The pattern must match the server's date text. If parsing fails, the raw string is
		// shown.
		setLabel(labels.newsPubdateLabel, config.getShow_publish_date() > 0, articleItem.getPublishdate(),
				DateParse.newsdays(articleItem.getPublishdate(), "yyyy-MM-dd HH:mm:ss", view.getContext()));
		// Set even when the container is hidden, so toggling the config needs no rebind.
		labels.newsHitCountLabel.setText(articleItem.getHitCount() + "");
		labels.hitContainer.setVisibility(config.getShow_hit_count() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 配置允许且有值时显示标签
	 */
	private void setLabel(TextView label, boolean isShow, String value, String text) {
		// Hidden when the config disables the label or the raw value is empty. The text is set
		// either way.
		label.setVisibility(isShow && !TextUtils.isEmpty(value) ? View.VISIBLE : View.GONE);
		label.setText(text);
	}
}
