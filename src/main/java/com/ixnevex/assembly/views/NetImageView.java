/*
 * ImageView that downloads a picture on a new thread, decodes it, and posts the bitmap back to the
 * main thread. Only the most recently requested URL is shown.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 网络图片：后台线程下载，主线程显示
 */
public class NetImageView extends ImageView {
	/**
	 * The latest URL asked for. A result for any older request is dropped when it arrives.
	 */
	private String url;

	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void load(final String url) {
		// Recorded before the empty check, so an empty or null URL also stops a pending download
		// from being displayed.
		this.url = url;
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// Each call starts its own thread.
		new Thread() {
			@Override
			public void run() {
				// A failed decode gives a null bitmap, which is ignored. Network errors are caught
				// below.
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							// A recycled view may have been asked for another picture meanwhile.
							if (bitmap != null && url.equals(NetImageView.this.url)) {
								setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					// 加载失败时保留默认图
				}
			}
		}.start();
	}
}
