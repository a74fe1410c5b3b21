/*
 * Tab page listing the news of one navigation entry. newInstance picks the row adapter from the
 * navigate's style. The list view is built in code and bound to that adapter. choosed() fetches
 * the news once through HttpInvoker and appends it, and a failure lets the next selection retry.
 */
package com.ixnevex.newsmodule.fragment.newslist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixnevex.model.fragment.INaviateState;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;
import com.ixnevex.newsmodule.utils.HttpInvoker;
import com.ixnevex.reslib.enums.Navigate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页栏目的新闻列表，第一次被选中时从服务器加载栏目的新闻
 */
public class TableCatalogItemsFragmentBase extends Fragment implements INaviateState {
	/** 导航 style 为此值时使用大图无分割线样式 */
	public static final String STYLE_BIG_IMAGE_NO_SLICE_LINE = "bigimg_nosliceline";

	protected Navigate navigate;
	protected BaseNewsListStyleItemAdaptor adaptor;
	/**
	 * Set before the request starts, so selecting the tab again while a request is in flight sends
	 * no second request.
	 */
	protected boolean isLoaded;

	public static TableCatalogItemsFragmentBase newInstance(Navigate navigate, Context context) {
		TableCatalogItemsFragmentBase fragment = new TableCatalogItemsFragmentBase();
		fragment.navigate = navigate;
		// Only this exact style string selects the big image adapter. Any other or empty style
		// gets the standard one.
		fragment.adaptor = STYLE_BIG_IMAGE_NO_SLICE_LINE.equals(navigate.getStyle()) ? new BigImageNoSliceLineAdaptor(context)
				: new BaseNewsListStyleItemAdaptor(context);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new ListView is made each time the view is created, always sharing the one adapter, so
		// loaded items outlive the view.
		ListView listView = new ListView(inflater.getContext());
		listView.setAdapter(adaptor);
		return listView;
	}

	@Override
	public void choosed() {
		if (isLoaded) {
			return;
		}
		isLoaded = true;
		// The path is appended to the configured server URL, and catid is the navigate's id.
		HttpInvoker.request("news?catid=" + navigate.getId(), null, new DataInvokeCallBack<JSONObject>() {
			@Override
			public void success(JSONObject data) {
				JSONArray list = data.optJSONArray("data");
				// A reply without a data array adds nothing, yet isLoaded stays true.
				for (int i = 0; list != null && i < list.length(); i++) {
					// Appends to the existing items rather than replacing them.
					adaptor.getListContentData().add(new ArticleItem(list.optJSONObject(i)));
				}
				// Safe to touch the list here, because HttpInvoker delivers callbacks on the main
				// thread.
				adaptor.notifyDataSetChanged();
			}

			@Override
			public void fault(Object data) {
				// 加载失败时下次选中再试
				isLoaded = false;
			}
		});
	}
}
