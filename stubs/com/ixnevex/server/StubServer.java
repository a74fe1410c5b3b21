package com.ixnevex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend server, which can't be had here: a small working server on the JDK's
 * com.sun.net.httpserver, on 127.0.0.1.
 * <ul>
 * <li>GET /news?catid=N: catalog N's articles from the data file ({"N":[articles]}), as {"state":true,"data":[…]};
 * a string value starting with /images/ is made an absolute address on this server.</li>
 * <li>POST /party/add: stores a party-info form; refuses one without userid/token or a required field.</li>
 * <li>GET /images/NAME: the file NAME of the data file's folder.</li>
 * </ul>
 */
public class StubServer {
	static final String[] PARTY_REQUIRED = { "name", "idcard", "depart", "joinTime" };
	/** Accepted party-info submissions, oldest first. */
	public final List<Map<String, String>> partySubmissions = new CopyOnWriteArrayList<Map<String, String>>();
	private final JSONObject catalogs;
	private final File folder;
	private final HttpServer server;

	public StubServer(int port, File dataFile) throws Exception {
		catalogs = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		folder = dataFile.getAbsoluteFile().getParentFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/news", this::news);
		server.createContext("/party/add", this::addParty);
		server.createContext("/images/", this::image);
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void news(HttpExchange exchange) throws IOException {
		String catid = parseForm(exchange.getRequestURI().getRawQuery()).get("catid");
		JSONArray articles = catalogs.optJSONArray(catid == null ? "" : catid);
		String body = "{\"state\":true,\"data\":" + (articles == null ? "[]" : articles.toString()) + "}";
		// org.json writes "/" as "\/"
		send(exchange, 200, body.replace("\"\\/images\\/", "\"" + getUrl().replace("/", "\\/") + "images\\/").getBytes(StandardCharsets.UTF_8));
	}

	private void addParty(HttpExchange exchange) throws IOException {
		Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String message = null;
		if (isEmpty(form.get("userid")) || isEmpty(form.get("token"))) {
			message = "请先登录";
		}
		for (String field : PARTY_REQUIRED) {
			if (message == null && isEmpty(form.get(field))) {
				message = "缺少字段：" + field;
			}
		}
		if (message == null) {
			partySubmissions.add(form);
		}
		JSONObject answer = new JSONObject();
		try {
			answer.put("state", message == null).put("message", message == null ? "提交成功" : message);
		} catch (Exception e) {
			throw new IOException(e);
		}
		send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void image(HttpExchange exchange) throws IOException {
		File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
		if (file.isFile()) {
			send(exchange, 200, Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, new byte[0]);
		}
	}

	private static Map<String, String> parseForm(String text) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : (text == null ? "" : text).split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
