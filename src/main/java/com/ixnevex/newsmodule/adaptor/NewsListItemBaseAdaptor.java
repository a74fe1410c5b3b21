/*
 * Base list adapter backed by mContentListData. Count, item and id come from that list, and
 * subclasses supply the row views.
 */
package com.ixnevex.newsmodule.adaptor;

import android.content.Context;
import android.widget.BaseAdapter;

import com.ixnevex.model.news.CatalogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 Adaptor 基类，数据保存在 mContentListData 中
 */
public abstract class NewsListItemBaseAdaptor<T> extends BaseAdapter {
	protected Context mContext;
	public CatalogItem catalogItem;
	/**
	 * Callers add items through getListContentData() and must then call notifyDataSetChanged()
	 * themselves.
	 */
	protected List<T> mContentListData = new ArrayList<T>();

	public NewsListItemBaseAdaptor() {
	}

	public NewsListItemBaseAdaptor(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mContentListData.size();
	}

	@Override
	public T getItem(int position) {
		return mContentListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when items are inserted before it.
		return position;
	}

	public List<T> getListContentData() {
		return mContentListData;
	}
}
