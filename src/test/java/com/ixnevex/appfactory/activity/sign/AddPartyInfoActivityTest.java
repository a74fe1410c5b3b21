/*
 * Robolectric tests of the party-info form. Each test starts AddPartyInfoActivity against
 * AppTestBase's stub server, fills fields by view id and presses partyBtn, then reads the latest
 * toast and the server's partySubmissions list. Sign-in is simulated by writing userid, token and
 * mobile to the user preferences, and the server refuses a submission without them. Sending runs
 * in the background, so results are awaited through waitFor.
 */
package com.ixnevex.appfactory.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.ixnevex.AppTestBase;
import com.ixnevex.appfactory.R;
import com.ixnevex.model.user.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Map;

public class AddPartyInfoActivityTest extends AppTestBase {

	/**
	 * The activity sends these stored values as userid, token and phone.
	 */
	private static void signIn() {
		RuntimeEnvironment.getApplication().getSharedPreferences(UserInfo.PREFERENCES_NAME, 0).edit()
				.putString("userid", "u1").putString("token", "t1").putString("mobile", "13800000000").commit();
	}

	private static AddPartyInfoActivity start() {
		return Robolectric.buildActivity(AddPartyInfoActivity.class).setup().get();
	}

	private static void set(AddPartyInfoActivity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static AddPartyInfoActivity filledForm() {
		AddPartyInfoActivity activity = start();
		set(activity, R.id.party_name, "张三");
		set(activity, R.id.party_id, "11010519491231002X");
		set(activity, R.id.party_depart, "第一支部");
		set(activity, R.id.party_joinTime, "2015-03");
		return activity;
	}

	@Test
	public void filledFormIsStoredAndClosesTheScreen() throws Exception {
		signIn();
		final AddPartyInfoActivity activity = filledForm();
		// A valid form is sent to the server, and success finishes the activity.
		activity.findViewById(R.id.partyBtn).performClick();
		waitFor(() -> activity.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The phone comes from the stored mobile, not from a form field, and platform is a fixed
		// value the activity adds.
		Map<String, String> stored = server.partySubmissions.get(0);
		assertEquals("张三", stored.get("name"));
		assertEquals("11010519491231002X", stored.get("idcard"));
		assertEquals("13800000000", stored.get("phone"));
		assertEquals("u1", stored.get("userid"));
		assertEquals("appfactory", stored.get("platform"));
	}

	@Test
	public void checksRunInOrderAndSendNothingUntilAllPass() throws Exception {
		signIn();
		AddPartyInfoActivity activity = start();
		// Each step fills one more field and expects the message of the first check still failing,
		// in order: name, id, branch, join time, then the id format. 110105194912310021 fails that
		// last check, as UtilityTest also shows.
		String[][] steps = { { null, null, "姓名不能为空!" }, { "name", "张三", "身份证号不能为空!" },
				{ "id", "110105194912310021", "党支部不能为空!" }, { "depart", "第一支部", "入党时间不能为空!" },
				{ "joinTime", "2015-03", "身份证号格式错误!" } };
		// 0 marks the first step, which clicks with no field set.
		int[] ids = { 0, R.id.party_name, R.id.party_id, R.id.party_depart, R.id.party_joinTime };
		for (int i = 0; i < steps.length; i++) {
			if (ids[i] != 0) {
				set(activity, ids[i], steps[i][1]);
			}
			activity.findViewById(R.id.partyBtn).performClick();
			assertEquals(steps[i][2], ShadowToast.getTextOfLatestToast());
		}
		// Gives any request time to arrive, then checks that there was exactly one toast per click
		// and no stored submission.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(steps.length, ShadowToast.shownToastCount());
		assertTrue(server.partySubmissions.isEmpty());

		// The action-bar home item closes the form.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void serverRefusalShowsItsMessageAndUnreachableServerFails() throws Exception {
		AddPartyInfoActivity activity = filledForm();
		activity.findViewById(R.id.partyBtn).performClick();
		// signIn has not run yet, so the server answers state false and its message is toasted;
		// the screen stays open.
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());

		signIn();
		// Binds a free port and closes it again, leaving an address nothing listens on, so the
		// next request fails to connect.
		try (ServerSocket closed = new ServerSocket(0)) {
			config.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
		activity.findViewById(R.id.partyBtn).performClick();
		waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		assertTrue(server.partySubmissions.isEmpty());
	}

	@Test
	public void joinTimePickerOpensOnTodayAndWritesYearMonth() {
		AddPartyInfoActivity activity = start();
		activity.findViewById(R.id.party_joinTimeLayout).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker opens on the current date.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), dialog.getDatePicker().getYear());
		// Months are zero-based, so 2 is March and is written as 2015-03; the day is dropped.
		dialog.updateDate(2015, 2, 9);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2015-03", ((TextView) activity.findViewById(R.id.party_joinTime)).getText().toString());
	}
}
