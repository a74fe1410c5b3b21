/*
 * Binds a list of ArticleItem to ListView rows and picks one of three render paths by article
 * type. Type 10086 is parsed into a ComponentItem and handed to the shared
 * ComponentListItemStyleAdaptor. Type 1001011 is bound through AdvStyleCollectionHolder, and every
 * other type goes through NewsListViewBaseStyleHolder. getItemViewType, getLayoutResID and
 * decideViewHolderData must agree on the type, so that a recycled view carries the layout and tag
 * its binder expects. Server config read at construction sets the image side and comment display
 * for every news row. Before each notify, checkRepeat may prune duplicates from the backing list.
 */
package com.ixnevex.newsmodule.adaptor.basenews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.component.ComponentType;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemBaseAdaptor;
import com.ixnevex.newsmodule.adaptor.adv.AdvStyleCollectionHolder;
import com.ixnevex.newsmodule.adaptor.component.ComponentListItemStyleAdaptor;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.JiNanTenant;

/**
 * 新闻列表，目前有多种Style，显示统一由Adaptor来完成显示
 */
public class BaseNewsListStyleItemAdaptor extends NewsListItemBaseAdaptor<ArticleItem> implements InterfaceLayout {
	/**
	 * True only when the server config content_list equals "1". It is passed to every base news
	 * holder bind.
	 */
	public boolean isLeftImgMode = false; // 是否是单图模式
	/**
	 * Created in setNewsListStyle and given layout, view type and binding for type-10086 rows.
	 * catalogItem is copied onto it before each bind.
	 */
	protected ComponentListItemStyleAdaptor componentListItemStyleAdaptor;
	public boolean showComment; // 是否显示评论
	public boolean isEssenceList = false; // 是否是精华列表

	public BaseNewsListStyleItemAdaptor() {
		setNewsListStyle();
	}

	public BaseNewsListStyleItemAdaptor(Context context) {
		super(context);
		setNewsListStyle();
	}

	public BaseNewsListStyleItemAdaptor(Context context, CatalogItem catalogItem) {
		this(context);
		this.catalogItem = catalogItem;
	}

	/**
	 * style:0 > 右侧有image 1为在左侧有Image
	 */
	@SuppressWarnings("static-access")
	public void setNewsListStyle() {
		// Comparing against the literal "1" means a null or any other value leaves the image on
		// the right.
		isLeftImgMode = "1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list());
		showComment = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).isAllowShowComment();
		componentListItemStyleAdaptor = new ComponentListItemStyleAdaptor(mContext);
	}

	/**
	 * A recycled view is reused as it is, without re-inflating. This relies on getItemViewType,
	 * because the ListView only hands back views that were created for the same view type.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(getItem(position)), null);
		}
		decideViewHolderData(convertView, getItem(position), position);
		return convertView;
	}

	protected void decideViewHolderData(View convertView, ArticleItem articleItem, int position) {
		switch (articleItem.getType()) {
		case 10086:
			// 复合视图
			setComponentViewItemData(convertView, articleItem);
			break;
		case 1001011:
			// 广告视图
			setAdvItemViewData(convertView, articleItem);
			break;
		default:
			// check databinding views newstype
			setNewsTypeViewHolderData((ViewGroup) convertView, articleItem, position);
			break;
		}
	}

	protected final void setAdvItemViewData(View convertView, ArticleItem articleItem) {
		// The holder lives in the view tag. It is created once per inflated view and reused every
		// time that view is recycled.
		AdvStyleCollectionHolder holder = (AdvStyleCollectionHolder) convertView.getTag();
		if (holder == null) {
			holder = new AdvStyleCollectionHolder(convertView);
			convertView.setTag(holder);
		}

		holder.setItemAdvData(articleItem);
	}

	protected void setComponentViewItemData(View convertView, ArticleItem articleItem) {
		componentListItemStyleAdaptor.catalogItem = catalogItem;
		ComponentItem componentItem = new ComponentItem();
		// The row's component is parsed again from orginDataObject on every bind.
		componentItem = componentItem.parse(articleItem.orginDataObject);
		componentListItemStyleAdaptor.decideShowComponentItem(convertView, componentItem);
	}

	protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem articleItem, int position) {
		NewsListViewBaseStyleHolder itemNewsholder = (NewsListViewBaseStyleHolder) convertView.getTag();
		if (itemNewsholder == null) {
			itemNewsholder = new NewsListViewBaseStyleHolder(convertView);
			convertView.setTag(itemNewsholder);
		}
		this.setBaseNewsItemData(convertView, itemNewsholder, articleItem);
	}

	/**
	 * 直接返回传入的convertView
	 */
	public View getView(int position, View convertView) {
		return convertView;
	}

	/**
	 * 新闻Item扩展样式数据绑定
	 */
	public void setExtraStyleNewsItemData(ViewGroup convertView, ExtraBaseStyleViewHolderTag holder, int position) {
		this.setExtraStyleNewsItemData(convertView, holder, getItem(position));
	}

	public void setExtraStyleNewsItemData(ViewGroup convertView, ExtraBaseStyleViewHolderTag holder, ArticleItem item) {
		// Forces the row visible before handing the item and the comment flag to the holder.
		convertView.setVisibility(View.VISIBLE);
		holder.setExtraStyleNewsItemData(item, showComment);
	}

	/**
	 * 新闻Item基础数据绑定
	 */
	public void setBaseStyleNewsItemData(ViewGroup convertView, NewsListViewBaseStyleHolder holder, int position) {
		this.setBaseNewsItemData(convertView, holder, getItem(position));
	}

	public void setBaseNewsItemData(ViewGroup convertView, NewsListViewBaseStyleHolder holder, ArticleItem item) {
		// A null item leaves the holder's views showing whatever they were last bound to.
		if (item == null) {
			return;
		}
		holder.setBaseNewsItemData(convertView, item, showComment, this.isLeftImgMode);
	}

	// 组件类型数 + 普通新闻 + 广告
	@Override
	public int getViewTypeCount() {
		// For example, if ComponetLength is 5 there are 7 types: 5 is ordinary news, 6 is ads, and
		// component rows use getViewTypeX. Every getItemViewType result must stay below this
		// count.
		return 2 + getCommponentCount();
	}

	protected int getCommponentCount() {
		return ComponentType.ComponetLength;
	}

	@Override
	public int getItemViewType(int position) {
		int itemType = 0;

		ArticleItem articleItem = getItem(position);
		if (articleItem.getType() == 10086) {
			ComponentItem componentItem = new ComponentItem();
			componentItem.parse(articleItem.orginDataObject);
			// The component adaptor picks the view type from the parsed component.
			itemType = componentListItemStyleAdaptor.getViewTypeX(componentItem);
		} else if (articleItem.getType() == 1001011) {
			itemType = ComponentType.ComponetLength + 1;
		} else {
			// Ordinary news rows share the single type equal to ComponetLength.
			return ComponentType.ComponetLength;
		}

		return itemType;
	}

	public int getLayoutResID() {
		return R.layout.aappfactory_itemliststyle_basedefaultstyle;
	}

	public int getLayoutResID(ArticleItem articleItem) {
		int layoutID = 0;
		switch (articleItem.getType()) {
		// Although default is listed first, the 10086 and 1001011 cases still match. Subclasses
		// change the ordinary news layout by overriding getLayoutResID().
		default:
			layoutID = getLayoutResID();
			break;
		case 10086:
			ComponentItem componentItem = new ComponentItem();
			componentItem.parse(articleItem.orginDataObject);
			int componentType = componentItem.getWidget();
			layoutID = componentListItemStyleAdaptor.getLayoutResID(componentType);
			break;
		case 1001011:
			layoutID = R.layout.aappfactory_itemliststyle_advitemstyle_collection;
			break;
		}

		return layoutID;
	}

	// 通知数据变化前去除重复数据
	@Override
	public void notifyDataSetChanged() {
		// Duplicates are removed before super is notified, so the ListView sees the pruned count.
		checkRepeat();
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		checkRepeat();
		super.notifyDataSetInvalidated();
	}

	protected void checkRepeat() {
		// 仅在特定租户版本中去重
		if (JiNanTenant.isJiNanAll(mContext)) {
			for (int i = 0; i < getCount(); i++) {
				ArticleItem outItem = mContentListData.get(i);
				// Type 1001011 items never act as the outer reference, but they can still be
				// removed as the inner duplicate of another item.
				if (outItem.getType() != 1001011) {
					for (int j = i + 1; j < getCount(); j++) {
						ArticleItem innerItem = mContentListData.get(j);
						// Type 8 items match on getCid and all others on getId, and the first
						// occurrence is kept. With ids [7, 9, 7], index 2 is removed. The j-- then
						// rechecks that index, because later items shift down into it.
						if (outItem.getType() == 8) {
							if (outItem.getCid() == innerItem.getCid()) {
								mContentListData.remove(j);
								j--;
							}
						} else {
							if (outItem.getId() == innerItem.getId()) {
								mContentListData.remove(j);
								j--;
							}
						}

					}
				}
			}
		}
	}

}
