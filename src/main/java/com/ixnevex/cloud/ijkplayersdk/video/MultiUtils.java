/*
 * Sends an in-app broadcast asking any video that is playing to close.
 */
package com.ixnevex.cloud.ijkplayersdk.video;

import android.content.Context;
import android.content.Intent;

public class MultiUtils {
	/** 通知正在播放的视频关闭 */
	public static final String ACTION_CLOSE_PLAYER = "com.ixnevex.cloud.ijkplayersdk.video.CLOSE_PLAYER";

	public static void sendClosePlayerBrode(Context context) {
		// setPackage limits delivery to receivers inside this app.
		context.sendBroadcast(new Intent(ACTION_CLOSE_PLAYER).setPackage(context.getPackageName()));
	}
}
