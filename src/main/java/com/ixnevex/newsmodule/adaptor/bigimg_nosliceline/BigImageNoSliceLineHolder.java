/*
 * Row holder for the big image style. It sets the title and first image, and it shows a spacer
 * below each row in place of a divider line.
 */
package com.ixnevex.newsmodule.adaptor.bigimg_nosliceline;

import android.view.View;
import android.widget.TextView;

import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseStyleViewHolder;

/**
 * 大图样式：标题和一张大图，行间只留空白不画分割线，最后一行不留
 */
public class BigImageNoSliceLineHolder extends BaseStyleViewHolder {
	public TextView itemTitle;
	public NetImageViewX itemImage;
	public View bigImageSpace;

	public BigImageNoSliceLineHolder(View itemView) {
		super(itemView);
		itemTitle = (TextView) itemView.findViewById(R.id.itemTitle);
		itemImage = (NetImageViewX) itemView.findViewById(R.id.itemImage);
		bigImageSpace = itemView.findViewById(R.id.bigImageSpace);
	}

	/**
	 * Passing isLast as true hides the spacer, so only the final row ends flush with no gap
	 * beneath it.
	 */
	public void setViewHolderData(ArticleItem articleItem, boolean isLast, CatalogItem catalogItem) {
		itemTitle.setText(articleItem.getTitle());
		itemImage.load(getFirstImage(articleItem));
		bigImageSpace.setVisibility(isLast ? View.GONE : View.VISIBLE);
	}
}
