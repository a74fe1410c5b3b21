/*
 * Sends one request to the configured server on a new thread. It uses GET, or a URL-encoded form
 * POST when a form is given, and parses the whole reply as a JSON object. The outcome is posted to
 * the main thread: success receives the object, and fault receives the exception.
 */
package com.ixnevex.newsmodule.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixnevex.appfactory.AppFactoryApplication;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * 服务器请求：后台线程访问，结果在主线程交给回调
 */
public class HttpInvoker {

	/**
	 * @param path 相对服务器地址的路径
	 * @param form 不为 null 时以表单 POST
	 */
	public static void request(final String path, final Map<String, String> form, final DataInvokeCallBack<JSONObject> callBack) {
		// Read on the calling thread before the worker starts. The path is appended as is, so
		// "host/" plus "news?catid=3" gives "host/news?catid=3".
		final String serverUrl = AppFactoryGlobalConfig.getAppServerConfigInfo(AppFactoryApplication.getInstance()).serverUrl;
		new Thread() {
			@Override
			public void run() {
				Object result;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
					if (form != null) {
						StringBuilder body = new StringBuilder();
						for (Map.Entry<String, String> entry : form.entrySet()) {
							// Keys are written raw and values URL-encoded, with null values sent
							// as empty. {name: "a b", id: null} becomes name=a+b&id=.
							body.append(body.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
									.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
						}
						// setDoOutput(true) makes HttpURLConnection send the request as a POST.
						connection.setDoOutput(true);
						try (OutputStream out = connection.getOutputStream()) {
							out.write(body.toString().getBytes("UTF-8"));
						}
					}
					// An error status of 400 or above makes getInputStream throw, so it ends in
					// fault.
					try (InputStream in = connection.getInputStream()) {
						// The \A delimiter reads the whole stream as one token. An empty body or a
						// reply that is not an object throws and goes to fault.
						result = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					}
				} catch (Exception e) {
					// Every failure is passed on as the exception itself.
					result = e;
				}
				final Object data = result;
				// Callbacks run on the main thread, so they may update views directly.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (data instanceof JSONObject) {
							callBack.success((JSONObject) data);
						} else {
							callBack.fault(data);
						}
					}
				});
			}
		}.start();
	}
}
