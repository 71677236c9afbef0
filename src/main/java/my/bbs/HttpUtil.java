package my.bbs;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Fetches the job site's pages. Lists, posts and notices come from the www host, company jobs
 * ("/job_" paths) from the my host. A status other than 200 gives null; a network failure throws.
 */
public final class HttpUtil {

	static final String WWW = "http://www.yingjiesheng.com";
	static final String MY = "http://my.yingjiesheng.com";

	/**
	 * Each call builds its own client and shuts it down in finally, so every path releases it,
	 * including the null for a status other than 200.
	 */
	static String fetch(HttpUriRequest request) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() != 200) {
				return null;
			}
			// The body is read before the finally block shuts the connection down.
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	static String get(String url) throws Exception {
		return fetch(new HttpGet(url));
	}

	public static String fetchNotices() throws Exception {
		return get(WWW + "/app/notice");
	}

	public static String fetchVersionInfo() throws Exception {
		return get(WWW + "/app/version");
	}

	public static String fetchRecommendPage(String type, int page) throws Exception {
		return get(WWW + "/commend?type=" + type + "&page=" + page);
	}

	/** type is the jobinfo_title index, or -1 for a city without categories. */
	public static String fetchJobInfoPage(String city, int type, int page) throws Exception {
		// Query values are joined as given and not encoded. For example, city "x", type -1 and
		// page 1 give /jobinfo?city=x&type=-1&page=1.
		return get(WWW + "/jobinfo?city=" + city + "&type=" + type + "&page=" + page);
	}

	public static String fetchTeachInPage(String city, int page) throws Exception {
		return get(WWW + "/xjh?city=" + city + "&page=" + page);
	}

	/**
	 * Only fetchSearchPage URL-encodes its keyword. Here keyword and city must already be safe to
	 * put in a URL.
	 */
	public static String fetchMajorPage(int sort, String keyword, String city, int page) throws Exception {
		return get(WWW + "/major?sort=" + sort + "&keyword=" + keyword + "&city=" + city + "&page=" + page);
	}

	public static String fetchSearchPage(String city, String style, String keyword, int page) throws Exception {
		return get(WWW + "/search?city=" + city + "&kind=" + style + "&keyword="
				+ URLEncoder.encode(keyword, "UTF-8") + "&page=" + page);
	}

	/** A post ("/job-…") from the www host, or a company job ("/job_…") from the my host. */
	public static String fetchHtml(String path) throws Exception {
		return get((path.startsWith("/job_") ? MY : WWW) + path);
	}

	public static boolean postFeedback(String content, String contact) throws Exception {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("content", content));
		form.add(new BasicNameValuePair("contact", contact));
		HttpPost post = new HttpPost(WWW + "/app/feedback");
		post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
		// Success only when the body is exactly "ok". A status other than 200 gives null, and so
		// false.
		return "ok".equals(fetch(post));
	}
}
