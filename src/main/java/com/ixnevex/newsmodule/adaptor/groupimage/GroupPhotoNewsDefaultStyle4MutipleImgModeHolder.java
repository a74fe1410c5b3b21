/*
 * Holds the views of a three-image group-photo row and fills them from an ArticleItem. It sets the
 * title and comment count, and loads up to three images from a JSON array in the image field.
 * Source, publish date and hit-count labels are each shown only when the server config enables
 * them. Each image's height is set to a 4:3 share of the screen width, either at once if the view
 * is already measured or from a pre-draw listener.
 */
package com.ixnevex.newsmodule.adaptor.groupimage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.assembly.widget.TextViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseStyleViewHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupPhotoNewsDefaultStyle4MutipleImgModeHolder extends BaseStyleViewHolder {
	public TextView photoNewsTitile;
	public TextView photoNewsComment;
	public NetImageViewX img1;
	public NetImageViewX img2;
	public NetImageViewX img3;
	public TextViewX newsPubdateLabel;
	public TextViewX newsReferNameLabel;

	public TextViewX newsHitCountLabel;
	/**
	 * Hit-count visibility is toggled on this container, not on newsHitCountLabel.
	 */
	public View hitContainer;

	public GroupPhotoNewsDefaultStyle4MutipleImgModeHolder(View itemView) {
		super(itemView);
		photoNewsTitile = (TextView) itemView.findViewById(R.id.photoNewsTitile);
		photoNewsComment = (TextView) itemView.findViewById(R.id.photoNewsComment);
		img1 = (NetImageViewX) itemView.findViewById(R.id.img1);
		img2 = (NetImageViewX) itemView.findViewById(R.id.img2);
		img3 = (NetImageViewX) itemView.findViewById(R.id.img3);

		newsPubdateLabel = (TextViewX) Utility.findViewById(itemView, R.id.newsPubdateLabel);
		newsReferNameLabel = (TextViewX) Utility.findViewById(itemView, R.id.newsReferNameLabel);

		newsHitCountLabel = (TextViewX) Utility.findViewById(itemView, R.id.newsHitCountLabel);
		hitContainer = Utility.findViewById(itemView, R.id.hitContainer);

	}

	public void setPhotoGroupBaseStyleOnlyTitle(ArticleItem articleItem, Context context, boolean showComment) {
		photoNewsTitile.setText(articleItem.getTitle());
		// 设置评论数目
		String comment = serializeCommentNum(articleItem.getCommentCount());
		photoNewsComment.setText(comment);
		final boolean isAllowComment = "1".equals(articleItem.getIsComment());
		// The comment count shows only when the article's isComment is "1", the adaptor flag is
		// on, and the serialized count is non-empty.
		photoNewsComment.setVisibility(isAllowComment && showComment && !TextUtils.isEmpty(comment) ? View.VISIBLE
				: View.GONE);

		try {
			JSONArray mJsonArray = null;
			String imgString = "";
			// An empty image string leaves mJsonArray null, so all three views stay on the default
			// image.
			if (!TextUtils.isEmpty(articleItem.getImage())) {
				imgString = articleItem.getImage();
				mJsonArray = new JSONArray(imgString);
			}

			final NetImageViewX[] netimgArray = new NetImageViewX[] { img1, img2, img3 };
			for (int index = 0; index < netimgArray.length; index++) {
				final NetImageViewX itemImageViewX = netimgArray[index];
				// Defaults are reassigned on each bind and setDefaultRes runs before load, so a
				// recycled view drops its previous picture.
				netimgArray[index].defaultBackGroundColor = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
				netimgArray[index].defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
				if (itemImageViewX.getMeasuredWidth() > 0) { // 直接设置尺寸
					resizeItemImage(itemImageViewX);
				} else {
					// 等待测量完成后再设置尺寸
					itemImageViewX.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

						@Override
						public boolean onPreDraw() {
							// The listener keeps firing until the view has a width, then removes
							// itself. Returning true lets the draw go ahead.
							if (itemImageViewX.getMeasuredWidth() > 0) {
								itemImageViewX.getViewTreeObserver().removeOnPreDrawListener(this);
								resizeItemImage(itemImageViewX);
							}
							return true;
						}
					});
				}

				netimgArray[index].setDefaultRes();
				JSONObject imgJsonObj = null;
				// With fewer than three entries, the remaining views keep the default. An entry
				// that is not an object also yields null.
				if (mJsonArray != null && index < mJsonArray.length()) {
					imgJsonObj = mJsonArray.optJSONObject(index);
				}

				if (imgJsonObj != null) {
					// optString returns an empty string when "src" is absent, and that empty
					// string is passed to load.
					String url = imgJsonObj.optString("src");
					netimgArray[index].load(url);
				}
			}

			if (!TextUtils.isEmpty(articleItem.getReferName())
					&& AppFactoryGlobalConfig.getAppServerConfigInfo(this.view.getContext()).getShow_source() > 0) {
				newsReferNameLabel.setVisibility(View.VISIBLE);
				newsReferNameLabel.setText(formatLongChar(articleItem.getReferName()));
			} else {
				newsReferNameLabel.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(articleItem.getPublishdate())
					&& AppFactoryGlobalConfig.getAppServerConfigInfo(this.view.getContext())
							.getShow_publish_date() > 0) {
				newsPubdateLabel.setVisibility(View.VISIBLE);
				newsPubdateLabel.setText(DateParse.newsdays(articleItem.getPublishdate(), "yyyy-MM-dd HH:mm:ss",
						this.view.getContext()));
			} else {
				newsPubdateLabel.setVisibility(View.GONE);
			}

			if (AppFactoryGlobalConfig.getAppServerConfigInfo(this.view.getContext()).getShow_hit_count() > 0) {
				newsHitCountLabel.setText(articleItem.getHitCount() + "");
				hitContainer.setVisibility(View.VISIBLE);
			} else {
				hitContainer.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void resizeItemImage(final NetImageViewX itemImageViewX) {
		ViewGroup.LayoutParams params = itemImageViewX.getLayoutParams();
		int gapSize = view.getResources().getDimensionPixelOffset(R.dimen.group_image_divider_size);
		int marginSize = view.getResources().getDimensionPixelOffset(R.dimen.appfactory_liststyle_marginlr);
		// For example, with width 1080, gap 6 and margin 30: (1080 - 12 - 60) / 3 = 336 wide, and
		// 336 / (4/3) = 252 high. Only the height is written; the width comes from the layout.
		float currentRatio = (float) 4 / 3;
		int singleWidth = (view.getResources().getDisplayMetrics().widthPixels - gapSize * 2 - marginSize * 2) / 3;
		int singleHeight = (int) (singleWidth / currentRatio);
		params.height = singleHeight;// 设置当前控件布局的高度
		itemImageViewX.setLayoutParams(params);
		// 强制重绘
		itemImageViewX.requestLayout();
		// Invalidates the whole row so it redraws with the new image height.
		view.postInvalidate();
	}

}
