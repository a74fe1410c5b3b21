/*
 * Row holder for an advert that finds the title and image views once and then fills them from an
 * article.
 */
package com.ixnevex.newsmodule.adaptor.adv;

import android.view.View;
import android.widget.TextView;

import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseStyleViewHolder;

/**
 * 广告：标题和广告图
 */
public class AdvStyleCollectionHolder extends BaseStyleViewHolder {
	public TextView itemTitle;
	public NetImageViewX itemImage;

	public AdvStyleCollectionHolder(View itemView) {
		super(itemView);
		itemTitle = (TextView) itemView.findViewById(R.id.itemTitle);
		itemImage = (NetImageViewX) itemView.findViewById(R.id.itemImage);
	}

	public void setItemAdvData(ArticleItem articleItem) {
		itemTitle.setText(articleItem.getTitle());
		// An article without an image gives an empty URL, which leaves the placeholder showing.
		itemImage.load(getFirstImage(articleItem));
	}
}
