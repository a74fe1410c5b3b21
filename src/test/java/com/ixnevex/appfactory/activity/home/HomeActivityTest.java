/*
 * Robolectric tests of the home screen, whose tabs are built from the config's navigate list; each
 * test gets a fresh config and stub server from AppTestBase. Each test starts HomeActivity, then
 * checks the tab bar, the title, the footer image and which fragment in mSecondNavigateBuffer is
 * visible or hidden. Tab clicks are followed by idling the main looper so the fragment
 * transactions posted there finish before the asserts. The last test calls
 * updateTableFrameStyleLBSItem directly to watch a location catalog replace the fragment of a tab.
 */
package com.ixnevex.appfactory.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.ixnevex.AppTestBase;
import com.ixnevex.cloud.ijkplayersdk.video.MultiUtils;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.utils.LBSChooseListener;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class HomeActivityTest extends AppTestBase {

	/**
	 * setup() runs create, start, resume and visible, so the tab bar and the first fragment exist
	 * on return.
	 */
	private HomeActivity start() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@Test
	public void homeShowsOneTabPerNavigateAndTabZero() {
		HomeActivity activity = start();
		assertEquals(View.VISIBLE, activity.homeTableGuideGroup.getVisibility());
		// The three buttons match the three navigates in the assets config; later tests click
		// index 1 and 2, so they rely on this count.
		assertEquals(3, activity.homeTableGuideGroup.getChildCount());
		assertEquals("图片", ((RadioButton) activity.homeTableGuideGroup.getChildAt(1)).getText().toString());
		// The buffer holds fragments by tab index and only tab 0 is built at start; other tabs get
		// theirs on first selection.
		assertTrue(activity.mSecondNavigateBuffer.get(0).isVisible());
		assertEquals("要闻", activity.getTitle().toString());
		assertEquals(View.GONE, activity.skinFooterImage.getVisibility());
	}

	@Test
	public void singleNavigateHidesTabBarAndFooterLoads() throws Exception {
		// The list is cut before the activity is started because the tabs are built from the
		// config at creation. With one navigate left, the bar is hidden, and the footer URL makes
		// the footer image visible.
		config.navigates.subList(1, 3).clear();
		config.footer = server.getUrl() + "images/red.png";
		final HomeActivity activity = start();
		assertEquals(View.GONE, activity.homeTableGuideGroup.getVisibility());
		assertEquals(View.VISIBLE, activity.skinFooterImage.getVisibility());
		// The footer is fetched over HTTP from the stub server, so the test polls until a drawable
		// is set.
		waitFor(() -> activity.skinFooterImage.getDrawable() != null);
	}

	@Test
	public void checkingTabShowsItsFragmentAndReusesCache() {
		HomeActivity activity = start();
		Fragment tab0 = activity.mSecondNavigateBuffer.get(0);
		((RadioButton) activity.homeTableGuideGroup.getChildAt(2)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment tab2 = activity.mSecondNavigateBuffer.get(2);
		assertTrue(tab2.isVisible());
		assertTrue(tab0.isHidden());
		assertEquals("本地", activity.getTitle().toString());
		// Switching tabs sends the close-player broadcast, and it is the first broadcast sent in
		// this test.
		assertEquals(MultiUtils.ACTION_CLOSE_PLAYER,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

		((RadioButton) activity.homeTableGuideGroup.getChildAt(0)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(tab0, activity.mSecondNavigateBuffer.get(0));
		assertTrue(tab0.isVisible());
		assertTrue(tab2.isHidden());
		// Tab 1 was never chosen, so only two fragments exist, and tab 0's fragment is the cached
		// one reused, not rebuilt.
		assertEquals(2, activity.mSecondNavigateBuffer.size());
	}

	@Test
	public void tabSwitchAfterSavedStateDoesNotCrash() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		// After saveInstanceState, a plain fragment commit throws IllegalStateException. The click
		// must still switch tabs and set the title.
		controller.pause().stop().saveInstanceState(new Bundle());
		((RadioButton) controller.get().homeTableGuideGroup.getChildAt(2)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("本地", controller.get().getTitle().toString());
	}

	@Test
	public void lbsCatalogReplacesTheTabOfItsFragment() throws Exception {
		HomeActivity activity = start();
		((RadioButton) activity.homeTableGuideGroup.getChildAt(1)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment old = activity.mSecondNavigateBuffer.get(1);
		CatalogItem catalogItem = new CatalogItem(new JSONObject("{\"catid\":3,\"catname\":\"济南\",\"catalogStyle\":\"\"}"));
		// The listener is a singleton whose flag survives across tests, so it is cleared first.
		LBSChooseListener.getInstance().hadHandle = false;

		// With the third argument true, the call returns the tab index 1 but keeps the old
		// fragment and leaves hadHandle false. With false, it swaps in a new fragment, shows it,
		// hides the others, takes the catalog's name as title and its catid 3 as the navigate id,
		// and sets hadHandle.
		assertEquals(1, activity.updateTableFrameStyleLBSItem(catalogItem, old, true));
		assertSame(old, activity.mSecondNavigateBuffer.get(1));
		assertFalse(LBSChooseListener.getInstance().hadHandle);

		assertEquals(1, activity.updateTableFrameStyleLBSItem(catalogItem, old, false));
		shadowOf(Looper.getMainLooper()).idle();
		Fragment fresh = activity.mSecondNavigateBuffer.get(1);
		assertNotSame(old, fresh);
		assertFalse(old.isAdded());
		assertTrue(fresh.isVisible());
		assertTrue(activity.mSecondNavigateBuffer.get(0).isHidden());
		assertEquals("济南", activity.getTitle().toString());
		assertEquals(3, config.navigates.get(1).getId());
		assertTrue(LBSChooseListener.getInstance().hadHandle);
	}
}
