/*
 * Shows the same user grid with tap-to-select rows, but inside a PopupWindow that sizes itself to
 * its content. The constructor builds the view tree, binds the adapter and sets up focus, outside
 * touches and a transparent background. setUserData fills the adapter with twelve fixed entries,
 * and showPopupWindow toggles between showing the window centered and dismissing it. Selection
 * state lives only in the adapter.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ixnevex.assembly.views.CircularImageViewX;
import com.ixnevex.assembly.widget.TextViewX;
import com.ixnevex.newsmodule.R;

import java.util.ArrayList;
import java.util.List;

public class SubPanelPopWin extends PopupWindow {

	private View contentView;
	private GridView mGridView;

	private UserSubAdapter adapter;
	
	private TextViewX mChange;
	private TextViewX mOkey;

	/**
	 * Views and the adapter are built before setContentView, so the content is complete when the
	 * window takes it.
	 */
	public SubPanelPopWin(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.sub_panel_layout, null);
		
		mGridView = (GridView) contentView.findViewById(R.id.userGridView);
		
		adapter = new UserSubAdapter(context);
		mGridView.setAdapter(adapter);
		
		mChange = (TextViewX) contentView.findViewById(R.id.subPanelChange);
		mOkey = (TextViewX) contentView.findViewById(R.id.subPanelOkay);
		
		setContentView(contentView);

		// 设置弹出窗体的宽高
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the window receive key events such as back; a background drawable, set
		// below, is what lets touches outside dismiss it on older platform versions.
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);

		// 刷新状态
		this.update();

		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}
	
	/**
	 * The list replaces the adapter's rows but leaves its selection list intact; since matching is
	 * by identity, fresh entries start unselected.
	 */
	public void setUserData() {
		List<TestUser> mUsers = new ArrayList<TestUser>();
		mUsers.add(new TestUser("张1三", "http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("李1四", "http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("王1五", "http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("赵1六", "http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("张2三", "http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("李2四", "http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("王2五", "http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("赵2六", "http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("张3三", "http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("李3四", "http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("王3五", "http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("赵4六", "http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
	
		adapter.setData(mUsers);
	}

	/**
	 * Acts as a toggle: a second call while showing dismisses. The parent's root view supplies the
	 * window token, so the parent must already be attached to a window.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// 居中显示popupwindow
			this.showAtLocation(parent.getRootView(), Gravity.CENTER, 0,0);
		} else {
			this.dismiss();
		}
	}
	
	/**
	 * Without an equals override, selection checks compare instances, not names.
	 */
	class TestUser {
		private String name;
		private String avatar;

		public TestUser(String name, String avatar) {
			this.name = name;
			this.avatar = avatar;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		
	}
	
	/**
	 * Holds the rows shown and, separately, the entries the user has tapped.
	 */
	class UserSubAdapter extends BaseAdapter {

		private Context mContext;

		private List<TestUser> mUsers;

		private List<TestUser> mChecked;

		public UserSubAdapter(Context mContext) {
			super();
			this.mContext = mContext;
			mUsers = new ArrayList<TestUser>();
			mChecked = new ArrayList<TestUser>();
		}

		/**
		 * Stores the given list as is, without a copy, and triggers a rebind of the visible rows.
		 */
		protected void setData(List<TestUser> mUsers) {
			this.mUsers = mUsers;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mUsers.size();
		}

		@Override
		public Object getItem(int position) {
			return mUsers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;
			// Inflation and view lookups happen only for new rows; recycled rows reuse the holder
			// kept in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(mContext, R.layout.user_sub_item,
						null);

				holder.mUserIco = (CircularImageViewX) convertView
						.findViewById(R.id.sub_ico);
				holder.mUserName = (TextViewX) convertView
						.findViewById(R.id.sub_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final TestUser mUser = mUsers.get(position);
			holder.mUserIco.load(mUser.getAvatar());
			holder.mUserName.setText(mUser.getName());
			// Colors are reset on every bind because recycled rows keep the previous row's colors.
			if (mChecked.contains(mUser)) {
				holder.mUserName.setTextColor(Color.RED);
				holder.mUserIco.setBorderColor(Color.RED);
			} else {
				holder.mUserName.setTextColor(Color.DKGRAY);
				holder.mUserIco.setBorderColor(Color.TRANSPARENT);
			}

			// 点击切换选中状态
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener is replaced on each bind, so it always toggles the entry this
					// row currently shows, and the rebind repaints it in red or dark gray.
					if (!mChecked.contains(mUser)) {
						mChecked.add(mUser);
					} else {
						mChecked.remove(mUser);
					}
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

	}
	
	/**
	 * Caches the two child views so rebinding a recycled row avoids findViewById.
	 */
	class ViewHolder {
		CircularImageViewX mUserIco;
		TextViewX mUserName;
	}

}
