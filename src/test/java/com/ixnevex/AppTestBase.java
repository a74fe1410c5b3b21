package com.ixnevex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Each test reads the app config from assets anew and points its server URL at a fresh stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StubServer server;
	protected AppFactoryGlobalConfig.ServerAppConfigInfo config;

	@Before
	public void startServer() throws Exception {
		Field cached = AppFactoryGlobalConfig.class.getDeclaredField("serverAppConfigInfo");
		cached.setAccessible(true);
		cached.set(null, null);
		config = AppFactoryGlobalConfig.getAppServerConfigInfo(RuntimeEnvironment.getApplication());
		server = new StubServer(0, new File("stubs/news.json"));
		config.serverUrl = server.getUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, where background requests post their answers, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
