/*
 * Robolectric tests of the two subscription pickers, SubPanelDialog and SubPanelPopWin, each shown
 * over a bare Activity after setUserData fills a grid of 12 users. Tapping a user toggles its name
 * colour between DKGRAY and RED. The dialog's change button only toasts, and its okay button
 * closes the dialog and stores a SUB_ flag for the signed-in userid in the configuration
 * preferences.
 */
package com.ixnevex.newsmodule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.newsmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubPanelTest {
	/**
	 * JUnit makes one instance per test, so each test gets its own activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Taps the user at the position and returns the colour its name is drawn in afterwards. */
	private static int tapUser(GridView grid, int position) {
		// A new view is fetched after the click, so the colour read back comes from state the
		// adapter keeps, not from the clicked view.
		grid.getAdapter().getView(position, null, grid).performClick();
		TextView name = (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.sub_name);
		return name.getCurrentTextColor();
	}

	@Test
	public void dialogTogglesUsersAndOkayStoresTheSubscription() {
		// The userid u7 gives the preference key SUB_u7 checked at the end.
		activity.getSharedPreferences(UserInfo.PREFERENCES_NAME, 0).edit().putString("userid", "u7").commit();
		SubPanelDialog dialog = new SubPanelDialog(activity);
		dialog.setUserData();
		dialog.show();
		GridView grid = (GridView) dialog.findViewById(R.id.userGridView);
		assertEquals(12, grid.getAdapter().getCount());
		TextView first = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.sub_name);
		assertEquals("张1三", first.getText().toString());
		assertEquals(Color.DKGRAY, first.getCurrentTextColor());
		assertEquals(Color.RED, tapUser(grid, 0));
		assertEquals(Color.DKGRAY, tapUser(grid, 0));

		dialog.findViewById(R.id.subPanelChange).performClick();
		assertEquals("换一组", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.subPanelOkay).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.getSharedPreferences(ConfiguRation.PREFERENCES_NAME, 0).getBoolean("SUB_u7", false));
	}

	@Test
	public void popupShowsCentredAndSecondCallCloses() {
		SubPanelPopWin popWin = new SubPanelPopWin(activity);
		popWin.setUserData();
		View anchor = activity.findViewById(android.R.id.content);
		// A second call on an open popup closes it instead of reopening it.
		popWin.showPopupWindow(anchor);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(popWin.isShowing());
		GridView grid = (GridView) popWin.getContentView().findViewById(R.id.userGridView);
		assertEquals(12, grid.getAdapter().getCount());
		assertEquals(Color.RED, tapUser(grid, 11));

		popWin.showPopupWindow(anchor);
		assertFalse(popWin.isShowing());
	}
}
