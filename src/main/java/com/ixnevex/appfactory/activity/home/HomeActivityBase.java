/*
 * Builds the home screen's bottom tab bar from moduleItems and switches one content frame,
 * fragmentLayout, between per-tab fragments. Each fragment is created on first use from the
 * navigate list in the server config and cached by tab index in mSecondNavigateBuffer. Selecting a
 * tab, either by checking its radio button or through onPageSelected, hides every cached fragment
 * in one transaction. It then gets or creates the fragment for that index, shows it, and calls
 * choosed() if it implements INaviateState. updateTableFrameStyleLBSItem rebuilds one tab's
 * navigate entry and fragment from a CatalogItem through the same hide-then-show path.
 */
package com.ixnevex.appfactory.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.view.HomeNavigateRadioBtn;
import com.ixnevex.appfactory.view.HomeNavigateRadioGroup;
import com.ixnevex.assembly.broadcast.NetStatusBroadcast;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageView;
import com.ixnevex.assembly.views.RadioButtonX;
import com.ixnevex.cloud.ijkplayersdk.video.MultiUtils;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.model.fragment.INaviateState;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.AppModuleUtils;
import com.ixnevex.newsmodule.fragment.newslist.TableCatalogItemsFragmentBase;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.reslib.broadcast.GeneralBroadcast;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Navigate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class HomeActivityBase extends AbstractHomeActivity implements GeneralBroadcast.BroadcastReciveHandle, ViewPager.OnPageChangeListener,
		NetStatusBroadcast.NetStatusHandle {

    /**
     * Tab fragments keyed by navigate index; an entry is added when its fragment is first created
     * and added to fragmentLayout, and is removed only in updateTableFrameStyleLBSItem.
     */
    protected Map<Integer, Fragment> mSecondNavigateBuffer = new HashMap<Integer, Fragment>();
    protected FrameLayout fragmentLayout;

    /**
     * 主页栏目容器
     */
    protected View homeTableContainer;

    /**
     * 底部分割线
     */
    protected View homeBottomDivider;
    protected HomeNavigateRadioGroup homeTableGuideGroup;
    protected NetImageView skinFooterImage;

    /**
     * 模块子项列表
     */
    protected ArrayList<ModuleItem> moduleItems = new ArrayList<ModuleItem>();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_home_base;
    }

    @Override
    protected void init() {
        // Views are bound before the subclass styling runs so initDefaultStyle can use them; an
        // exception from styling is printed and swallowed so setListener still runs.
        initChildren();
        try {
            initDefaultStyle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setListener();
    }

    /**
     * 默认模板
     * 
     * @throws Exception
     */
    protected abstract void initDefaultStyle() throws Exception;

    protected void initChildren() {
        homeTableGuideGroup = (HomeNavigateRadioGroup) Utility.findViewById(mRootView, R.id.homeTableGuideGroup);
        skinFooterImage = (NetImageView) Utility.findViewById(mRootView, R.id.skinFooterImage);
        this.fragmentLayout = (FrameLayout) findViewById(R.id.fragmentLayout);

        homeTableContainer = Utility.findViewById(mRootView, R.id.homeTableContainer);
        homeBottomDivider = Utility.findViewById(mRootView, R.id.homeBottomDivider);
    }

    protected void setListener() {

    }

    @Override
    public void onPageSelected(int position) {
        // Hiding every cached fragment first means only the fragment shown afterwards stays
        // visible; commitAllowingStateLoss lets this run even after the activity state is saved.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Integer key : mSecondNavigateBuffer.keySet())
        {
        	ft.hide(mSecondNavigateBuffer.get(key));
		}
        ft.commitAllowingStateLoss();
        Fragment fragment=getSecondNavaigateFragment(position);
    	initSingleFragment(fragment) ;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * loadTabels 加载底部导航条
     */
    protected void loadTabels() {
        // Old buttons are cleared so that reloading the bar does not append duplicates.
        homeTableGuideGroup.removeAllViews();

        // With zero or one module there is nothing to switch between, so the bar is hidden.
        if (moduleItems.size() <= 1){
            homeTableGuideGroup.setVisibility(View.GONE);
        }else {
            homeTableGuideGroup.setVisibility(View.VISIBLE);
        }

        List<HomeNavigateRadioBtn> radioBtns = homeTableGuideGroup.loadTabels(moduleItems);

        // Button position i is passed as the tab index, so the i-th button selects the fragment
        // built from the i-th navigate entry.
        for (int i = 0; i < radioBtns.size(); i++) {
			setRadionBtnListener(radioBtns.get(i), i);
		}
        homeTableGuideGroup.invalidate();
        // The footer image is shown and loaded only when the config has a non-empty footer;
        // otherwise its visibility is left as it was.
        if(!TextUtils.isEmpty(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getFooter())) {
			skinFooterImage.setVisibility(View.VISIBLE);
			skinFooterImage.load(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getFooter());
		}
    }

    /**
     * 
     * @param radionBtn
     * @param index
     */
    protected void setRadionBtnListener(final RadioButtonX radionBtn,final int index) {
        // Unchecking the previous button also fires this listener, but only the newly checked
        // button acts: it calls MultiUtils.sendClosePlayerBrode, then switches tabs.
        radionBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if (isChecked) {
                	MultiUtils.sendClosePlayerBrode(HomeActivityBase.this);
					onPageSelected(index);
                }

            }
        });
    }

    /**
     * The navigates argument is not read and the returned list is always empty; the only effect is
     * selecting tab 0.
     */
    protected List<Fragment> initTableFragment(List<Navigate> navigates) {
        List<Fragment> fragments = new ArrayList<Fragment>();
		onPageSelected(0);
        return fragments;
    }
    
    
    /**
     * The index must be valid for the config's navigate list, since both the title lookup and
     * fragment creation read that list. Example: index 2 is not cached, so a fragment is created,
     * added to fragmentLayout and stored under 2, and later calls return that same instance. If
     * AppModuleUtils returns null, nothing is cached and null is returned, so initSingleFragment
     * does nothing.
     */
    protected Fragment getSecondNavaigateFragment(int index)
    {
    	setTitle(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates().get(index).getName());
    	 Fragment fragment=null;
    	if (!(mSecondNavigateBuffer.containsKey(index)&&mSecondNavigateBuffer.get(index)!=null)) {
    		fragment=AppModuleUtils.getNavigateFragment(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates().get(index),index,this);
    		 if(fragment!=null)
    		 {
    			 FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    			 ft.add(R.id.fragmentLayout,fragment);
    			 ft.commitAllowingStateLoss();
    			 mSecondNavigateBuffer.put(index, fragment);
    			 fragment=mSecondNavigateBuffer.get(index);  
    		 }
			
    	}else {
    		 fragment=mSecondNavigateBuffer.get(index);
		}
        return fragment;
    }

   
    /**
     * setFragmentViewPagerAdaptor
     * 
     * @param fragments
     */
    protected void setFragmentViewPagerAdaptor(List<Fragment> fragments) {
    	// Like initTableFragment, the list is ignored and tab 0 is selected.
    	onPageSelected(0);
    }

	/**
	 * Shows the fragment without hiding any others, so callers hide the rest first; a null
	 * fragment leaves the frame untouched.
	 */
	protected void initSingleFragment(Fragment fragment) {
			if (fragment!=null) {
				
				fragmentLayout.setVisibility(View.VISIBLE);
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.show(fragment);
				fragmentTransaction.commitAllowingStateLoss();
				
	        	if(fragment instanceof INaviateState){
	        		if(fragment instanceof TableCatalogItemsFragmentBase){
	        		}
					((INaviateState) fragment).choosed();
				}
			}
	}

	/** 
	 * 在缓存中查找与 fragment 相同的栏目，未指定 isTableRefresh 时用 catalogItem
	 * 生成新的导航替换该位置的栏目并重新显示
	 * @param catalogItem 新栏目数据
	 * @param fragment 需要查找的 Fragment
	 * @param isTableRefresh 为 true 时不做替换
	 * @return 栏目所在位置，缓存为空时返回-1
	 */
	protected final int updateTableFrameStyleLBSItem(CatalogItem catalogItem,Fragment fragment,boolean isTableRefresh) {
		// Finds the cached entry that holds this exact fragment instance, comparing by identity.
		// If none matches, position ends as the key of the last entry visited, or -1 for an empty
		// cache. Example: with cache {0:A, 1:B} and fragment B, position is 1 and isFragmentShow
		// is true.
		Fragment object = null ;
		Iterator<Map.Entry<Integer, Fragment>> iterator = mSecondNavigateBuffer.entrySet().iterator();
		int position = -1;
		boolean isFragmentShow = false ;
		while(iterator != null && iterator.hasNext()){
			Map.Entry<Integer, Fragment> entry=iterator.next();
			position = entry.getKey();
			object = entry.getValue();
			if(fragment == object){
				isFragmentShow = true ;
				break;
			}
		}
		// When isTableRefresh is true, nothing is changed and only the position is returned.
		if(!isTableRefresh){
			if(isFragmentShow && object != null){
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.remove(object);
				ft.commitAllowingStateLoss();
				// The removal is executed immediately so the old fragment is gone before a new one
				// is added to the same frame for the same index.
				fm.executePendingTransactions();
				mSecondNavigateBuffer.remove(position);
			}
			// The new Navigate copies the catalog item's fields. Overwriting the config list at
			// position makes getSecondNavaigateFragment build the replacement fragment from it,
			// because the cache entry for that index was removed above.
			Navigate navigate = new Navigate();
			navigate.setLbsNavigateDataId(catalogItem.getLbsNavigateDataId());
			navigate.setId(catalogItem.getCatid());
			navigate.setCategory(catalogItem.getCatalog_type());
			navigate.setName(catalogItem.getCatname());
			navigate.setLbs_ide(catalogItem.getLbs_ide());
			navigate.setLbsItem(catalogItem.getLbsItem());
			navigate.setLbsItemList(catalogItem.getLbsItemList());
			navigate.setStyle(catalogItem.getCatalogStyle());
			navigate.setStyleOther(catalogItem.getStyleOther());
			navigate.setAfpAdCatalog(catalogItem.getAfpAdCatalog());
			AppFactoryGlobalConfig.getAppServerConfigInfo(HomeActivityBase.this).getNavigates().set(position, navigate);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	        // This repeats the hide step of onPageSelected so that only the rebuilt fragment is
	        // visible.
	        for (Integer key : mSecondNavigateBuffer.keySet())
	        {
	        	ft.hide(mSecondNavigateBuffer.get(key));
			}
	        ft.commitAllowingStateLoss();
	        Fragment fragment_results=getSecondNavaigateFragment(position);
	    	initSingleFragment(fragment_results) ;
			// Sets the hadHandle flag on the shared LBSChooseListener instance after the
			// replacement is shown.
			LBSChooseListener.getInstance().hadHandle=true;
		}
		return position;
	}
}
