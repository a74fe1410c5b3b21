/*
 * Shows a dialog with a grid of users, each row an avatar and a name, where tapping a row toggles
 * it as selected and marks it with a red name and red avatar border. The constructor inflates the
 * layout, binds the grid to a UserSubAdapter and routes both buttons to this dialog's onClick.
 * setUserData hands the adapter a fixed list of twelve entries, and the adapter alone keeps track
 * of which ones are selected. Every call to dismiss(), including the one from the okay button,
 * first passes a flag keyed by the current user id to ConfiguRation and then closes the dialog.
 */
package com.ixnevex.newsmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.views.CircularImageViewX;
import com.ixnevex.assembly.widget.TextViewX;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.newsmodule.R;

import java.util.ArrayList;
import java.util.List;

public class SubPanelDialog extends Dialog implements View.OnClickListener {

	/**
	 * Kept for the toasts and for the user lookup in dismiss.
	 */
	private Context mContext;
	private View contentView;
	private GridView mGridView;

	private UserSubAdapter adapter;

	private TextViewX mChange;
	private TextViewX mOkey;

	public SubPanelDialog(Context context) {
		this(context, 0);
	}

	/**
	 * The style is always R.style.loadingDialogStyle whatever themeResId holds; the one-argument
	 * constructor passes 0.
	 */
	public SubPanelDialog(Context context, int themeResId) {
		super(context, R.style.loadingDialogStyle);
		this.mContext = context;
		setDialogView(context);
	}

	/**
	 * Builds the whole view tree once. The adapter is created here, so setUserData can be called
	 * at any time after construction.
	 */
	protected void setDialogView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.sub_panel_layout, null);
		setContentView(contentView);

		mGridView = (GridView) contentView.findViewById(R.id.userGridView);

		adapter = new UserSubAdapter(context);
		mGridView.setAdapter(adapter);

		mChange = (TextViewX) contentView.findViewById(R.id.subPanelChange);
		mOkey = (TextViewX) contentView.findViewById(R.id.subPanelOkay);

		mChange.setOnClickListener(this);
		mOkey.setOnClickListener(this);
	}

	/**
	 * Every entry uses the same avatar address. The adapter's list is replaced but its selection
	 * list is not cleared, and selection is matched by object identity, so after a second call no
	 * row shows as selected.
	 */
	public void setUserData() {
		List<TestUser> mUsers = new ArrayList<TestUser>();
		mUsers.add(new TestUser("张1三",
				"http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("李1四",
				"http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("王1五",
				"http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("赵1六",
				"http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("张2三",
				"http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("李2四",
				"http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("王2五",
				"http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("赵2六",
				"http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("张3三",
				"http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("李3四",
				"http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("王3五",
				"http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));
		mUsers.add(new TestUser("赵4六",
				"http://p3.gexing.com/G1/M00/8E/18/rBACFFJ3jrCyZL9PAAAjaXR4JHE026_200x200_3.jpg"));

		adapter.setData(mUsers);
	}

	/**
	 * Does not override equals, so the adapter's contains and remove calls match only the very
	 * same instance.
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
	 * Holds the rows shown in the grid and, separately, the subset the user has tapped.
	 */
	class UserSubAdapter extends BaseAdapter {

		private Context mContext;

		private List<TestUser> mUsers;

		/**
		 * Selection is kept across rebinds and data replacement; an entry is present at most once
		 * because the toggle adds only when it is absent.
		 */
		private List<TestUser> mChecked;

		public UserSubAdapter(Context mContext) {
			super();
			this.mContext = mContext;
			mUsers = new ArrayList<TestUser>();
			mChecked = new ArrayList<TestUser>();
		}

		/**
		 * Keeps the caller's list reference rather than a copy and asks the grid to rebind every
		 * visible row.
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
			// The position is used as the id, so ids are not stable if the list changes.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;
			// Only a new row inflates the layout and caches its child views in a holder on the
			// tag; a recycled row reuses that holder.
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
			// Set before load so the image view uses a transparent default background for this
			// bind.
			holder.mUserIco.defaultBackGroundColor = Color.TRANSPARENT;
			holder.mUserIco.load(mUser.getAvatar());
			holder.mUserName.setText(mUser.getName());
			// Both branches run on every bind because a recycled row still carries the colors of
			// whatever it showed last.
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
					// mUser is captured per bind, so a recycled row's new listener toggles its
					// current entry. For example, tapping the third row adds it, and the rebind
					// then paints it red; tapping it again removes it and restores dark gray.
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

	class ViewHolder {
		CircularImageViewX mUserIco;
		TextViewX mUserName;
	}

	/**
	 * The change button only shows a toast; the okay button goes through the overridden dismiss
	 * below.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.subPanelChange) {
			Toast.makeText(mContext, "换一组", Toast.LENGTH_SHORT).show();
		} else if (v.getId() == R.id.subPanelOkay) {
			dismiss();
		}
	}

	/**
	 * The flag is written before super.dismiss, so it is stored even though the dialog is closing.
	 * For user id 42 the key is "SUB_42", stored with true.
	 */
	@Override
	public void dismiss() {
		UserInfo user = UserInfo.getUserInfo(mContext);
		ConfiguRation con = new ConfiguRation(mContext);
		con.shardBoolean("SUB_" + user.getUserid(), true);
		Toast.makeText(mContext, "dismiss", Toast.LENGTH_SHORT).show();
		super.dismiss();
	}
}
