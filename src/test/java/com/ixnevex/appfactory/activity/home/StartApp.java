/*
 * Runnable entry point under Robolectric rather than an assertion test. It serves stubs/news.json
 * on the port of the config's serverUrl, launches whichever activity the manifest marks as
 * launcher, and clicks the tab given by the tab system property (default 0). It then prints the
 * title, each tab with its checked mark, and the texts of every row in that tab's list. The server
 * is stopped in finally, so a failed launch still frees the port.
 */
package com.ixnevex.appfactory.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;

/**
 * Start runner, not a test: starts the stand-in server on the config's port, launches the manifest's
 * launcher activity under Robolectric and prints the screen: title, tabs and the rows of the chosen tab.
 * Run: mvn -q test -Dtest=StartApp [-Dtab=N]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		URL serverUrl = new URL(AppFactoryGlobalConfig.getAppServerConfigInfo(app).serverUrl);
		// The configured port is used instead of 0 because this runner does not rewrite serverUrl
		// the way AppTestBase does, and the app sends requests to that address.
		StubServer server = new StubServer(serverUrl.getPort(), new File("stubs/news.json"));
		try {
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			// The cast assumes the launcher extends HomeActivityBase; any other launcher class
			// throws ClassCastException here.
			HomeActivityBase activity = (HomeActivityBase) Robolectric.buildActivity(launcher, launch).setup().get();
			int tab = Integer.getInteger("tab", 0);
			activity.homeTableGuideGroup.getChildAt(tab).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			ListView list = (ListView) ((ViewGroup) activity.mSecondNavigateBuffer.get(tab).getView()).getChildAt(0);
			// Articles arrive in the background, so this polls up to 250 times at 20 ms (about 5
			// s), idling the main looper each time, and then prints whatever has loaded, even an
			// empty list.
			for (int i = 0; i < 250 && list.getAdapter().getCount() == 0; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("title: " + activity.getTitle());
			for (int i = 0; i < activity.homeTableGuideGroup.getChildCount(); i++) {
				RadioButton button = (RadioButton) activity.homeTableGuideGroup.getChildAt(i);
				System.out.println("tab " + i + (button.isChecked() ? " [*] " : " [ ] ") + button.getText());
			}
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				System.out.println("row " + i + ": " + texts(list.getAdapter().getView(i, null, list)));
			}
		} finally {
			server.stop();
		}
	}

	/** The texts a row shows, in layout order. */
	private static String texts(View view) {
		// Walks the view depth-first. A hidden view adds nothing, a TextView adds its text plus
		// two spaces, and a ViewGroup joins its children's results. For example, a visible title
		// and hit count give "title  1520  ".
		String text = "";
		if (view.getVisibility() != View.VISIBLE) {
			return text;
		} else if (view instanceof TextView) {
			return ((TextView) view).getText() + "  ";
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += texts(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}
}
