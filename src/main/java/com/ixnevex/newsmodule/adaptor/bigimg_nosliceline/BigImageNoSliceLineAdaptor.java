/*
 * Variant of the base adaptor that renders ordinary news rows with a big-image layout through
 * BigImageNoSliceLineHolder, and tells the holder whether the row is the last one. Component rows,
 * ad rows and view typing stay as in the base class.
 */
package com.ixnevex.newsmodule.adaptor.bigimg_nosliceline;

import android.content.Context;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;

public class BigImageNoSliceLineAdaptor extends BaseNewsListStyleItemAdaptor {

	public BigImageNoSliceLineAdaptor() {
		super();
	}

	public BigImageNoSliceLineAdaptor(Context context) {
		super(context);
	}

	public BigImageNoSliceLineAdaptor(Context context, CatalogItem catalogItem) {
		super(context, catalogItem);
	}

	@Override
	protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem articleItem, int position) {
		BigImageNoSliceLineHolder holder = (BigImageNoSliceLineHolder) convertView.getTag();
		if (holder == null) {
			holder = new BigImageNoSliceLineHolder(convertView);
			convertView.setTag(holder);
		}

		// isLast is true only for the last index of getListContentData. For example, with size 10
		// only position 9 qualifies.
		setViewHolderData(holder, articleItem, position == getListContentData().size() - 1, catalogItem);
	}

	public void setViewHolderData(BigImageNoSliceLineHolder holder, ArticleItem articleItem, boolean isLast,
			CatalogItem catalogItem) {
		holder.setViewHolderData(articleItem, isLast, catalogItem);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public int getLayoutResID() {
		// The base getLayoutResID(ArticleItem) default branch calls this method, so every row that
		// is neither 10086 nor 1001011 inflates this layout.
		return R.layout.appfactoy_listitem_bigimage_nosliceline;
	}
}
