/*
 * Stand-in for the ad networks' servers: a small HTTP server on 127.0.0.2, on the ports the adapters name
 * (80, 8090, 18080); src/test/hosts points the ad host names there. It answers each adapter's ad request in
 * the format that adapter reads, building the ad from the request's slot key; a request without a key gets
 * the network's "no ad" answer. An ad's link is a click-through, /click?to=, that redirects to its landing page;
 * ad pages (/page?text=) answer HTML; every other path (shows, clicks, counts, landing pages) answers {"result":"0"}.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdServer {

	/**
	 * Set by a test for the next ad request: "error" answers it with a 500, "truncated" cuts its body,
	 * "without NAME" leaves out the field NAME.
	 */
	public static volatile String fault;

	/** Every request received, as its path and query. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private static boolean started;

	private static final AtomicInteger ids = new AtomicInteger();

	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		for (int port : new int[] { 80, 8090, 18080 }) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.2", port), 0);
			server.createContext("/", AdServer::handle);
			server.start();
		}
		started = true;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		query.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String host = exchange.getRequestHeaders().getFirst("Host");
		String path = exchange.getRequestURI().getPath();
		requests.add(exchange.getRequestURI().toString());
		int status = 200;
		String body;
		if (path.equals("/click") && query.containsKey("to")) {
			exchange.getResponseHeaders().set("Location", query.get("to"));
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
			return;
		}
		try {
			String key = adKey(host.replaceFirst(":.*", ""), path, query);
			if (key == null) {
				body = path.equals("/page") ? "<html><body>" + query.get("text") + "</body></html>" : "{\"result\":\"0\"}";
			} else {
				body = answer(host, key).toString();
				String f = fault;
				fault = null;
				if ("error".equals(f)) {
					status = 500;
					body = "";
				} else if ("truncated".equals(f)) {
					body = body.substring(0, body.length() / 2);
				} else if (f != null && f.startsWith("without ")) {
					body = body.replace("\"" + f.substring(8) + "\":", "\"left out\":");
				}
			}
		} catch (Exception e) {
			status = 500;
			body = e.toString();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The slot key of an ad request, "" when it has none, or null when the request is not for an ad. */
	private static String adKey(String host, String path, Map<String, String> query) {
		String name = host.equals("api.bannerhub.example") && path.equals("/ad.mh") ? "appid"
				: host.equals("s2s.adwaken.cn") && path.equals("/wqs2s/getad") ? "key"
				: host.equals("a-ad.adwo.com") && path.equals("/adserver") ? "pid"
				: host.equals("ad.smaato.example") && path.equals("/ad") ? "space"
				: host.equals("ad.aduu.example") && path.equals("/ad") ? "appid"
				: host.startsWith("ad.") && path.equals("/ad") ? "key" : null;
		if (host.equals("cus.adsmogo.example") && path.startsWith("/custom/")) {
			return path.substring("/custom/".length());
		}
		return name == null ? null : query.getOrDefault(name, "");
	}

	private static JSONObject answer(String host, String key) throws Exception {
		String base = "http://" + host;
		String network = host.replaceFirst("^[^.]*\\.", "").replaceFirst("\\..*", "");
		String id = network + "-" + ids.incrementAndGet();
		String text = network + " ad for " + key;
		String link = base + "/click?id=" + id + "&to=" + encode(base + "/land?key=" + encode(key));
		String html = "<a href='" + link + "'>" + text + "</a>";
		String page = base + "/page?text=" + encode(text);
		boolean none = key.isEmpty();
		switch (network) {
		case "bannerhub":
			return none ? new JSONObject() : new JSONObject().put("sid", id).put("ad_text", text).put("ad_img", "")
					.put("link_url", link).put("ad_type", 2).put("link_type", 1);
		case "adwaken":
			JSONArray beacons = new JSONArray().put(new JSONObject().put("type", "view").put("url", base + "/wqs2s/beacon?e=view"))
					.put(new JSONObject().put("type", "click").put("url", base + "/wqs2s/beacon?e=click"));
			return new JSONObject().put("ads", none ? new JSONArray() : new JSONArray().put(new JSONObject()
					.put("type", "text").put("headline", network).put("body", text).put("url", base + "/wqs2s/icon.png")
					.put("clickUrl", link).put("beacons", beacons)));
		case "adwo":
			return none ? new JSONObject().put("resultcode", "0") : new JSONObject().put("resultcode", "1").put("ad",
					new JSONObject().put("actiontype", "1").put("adclickinfo", link).put("adid", id).put("adtype", "1")
							.put("adurl", page).put("chargeurl", base + "/charge?adid=" + id).put("showbeaconurl",
									new JSONArray().put(new JSONObject().put("url", base + "/beacon?adid=" + id)))
							.put("clickbeaconurl", new JSONArray().put(new JSONObject().put("url", base + "/clickbeacon?adid=" + id))));
		case "adsmogo":
			return new JSONObject().put("ad_type", 6).put("cid", id).put("img_url", "").put("img_url1", "")
					.put("AppIcon", "").put("AppName", text).put("redirect_url", link).put("AppDes", "")
					.put("ad_text", html).put("link_type", 1).put("launch_type", 1).put("AppImage", new JSONArray())
					.put("al", 0).put("pn", "");
		case "suizong":
			return none ? new JSONObject().put("status", "0") : new JSONObject().put("status", "1").put("html", html)
					.put("tracking", base + "/track?id=" + id);
		case "lmmob":
			return new JSONObject().put("type", none ? "0" : "1").put("text", text).put("linkUrl", link).put("imageUrl", "")
					.put("impression", base + "/imp?id=" + id);
		case "fractal":
		case "aduu":
			return none ? new JSONObject() : new JSONObject().put("title", network).put("content", text).put("url", page)
					.put("link", link).put("clickType", "1").put("actionType", "1").put("impressionUrl", base + "/imp?id=" + id)
					.put("requestId", id).put("adId", id);
		default: // smaato, casee
			return none ? new JSONObject() : new JSONObject().put("html", html).put("link", link)
					.put("impression", base + "/imp?id=" + id).put("click", base + "/click?id=" + id);
		}
	}

	private static Map<String, String> parse(String form) throws IOException {
		Map<String, String> values = new HashMap<String, String>();
		if (form != null) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return values;
	}

	private static String encode(String text) throws IOException {
		return URLEncoder.encode(text, "UTF-8");
	}
}
