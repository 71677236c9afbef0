/*
 * Stand-in for the job site's two hosts (www. and my.), which can't be had here: a small HTTP
 * server on the loopback address, port 80. It renders, from the made-up records in site.txt, every
 * page that the app fetches, in the shapes that the app's parsers read: it filters by the
 * parameters sent, cuts pages, takes feedback and serves notices and a version page.
 * Runs point the site's host names at the loopback address with the JVM hosts file src/test/hosts.
 */
package jobsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JobSite {

	static final List<String> STYLES = List.of("fulltime", "intern", "parttime");
	static final List<String> STYLE_LABELS = List.of("全职", "实习", "兼职");
	/** Rows to a page of the recommend, job_info and major lists; search pages hold 10. */
	static final int PAGE = 6;

	/** The version number that the version page serves; the app's own is 7. */
	public static volatile int version = 7;
	/** Feedback received, each as "content|contact". */
	public static final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());

	private static HttpServer server;
	private static final List<String[]> jobs = new ArrayList<>();
	/** Campus talks, each the list of its rows (consecutive records of one city, day and name). */
	private static final List<List<String[]>> talks = new ArrayList<>();
	private static final List<String[]> notices = new ArrayList<>();
	private static final Map<String, String> cities = new HashMap<>();
	private static String newest = "";

	/** Starts the site once; a site that already listens (from another class loader) is kept. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		if (jobs.isEmpty()) {
			load();
		}
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/", JobSite::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void load() throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs/jobsite/site.txt"), StandardCharsets.UTF_8)) {
			String[] f = line.split("\\|");
			if (f[0].equals("job")) {
				jobs.add(f);
				newest = f[7].compareTo(newest) > 0 ? f[7] : newest;
			} else if (f[0].equals("talk")) {
				String[] last = talks.isEmpty() ? null : talks.get(talks.size() - 1).get(0);
				if (last == null || !(last[1] + last[2] + last[7]).equals(f[1] + f[2] + f[7])) {
					talks.add(new ArrayList<String[]>());
				}
				talks.get(talks.size() - 1).add(f);
			} else if (f[0].equals("notice")) {
				notices.add(f);
			} else if (f[0].equals("city")) {
				cities.put(f[1], f[2]);
			}
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host");
		String domain = host.substring(host.indexOf('.') + 1);
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
		int page = Integer.parseInt(q.getOrDefault("page", "1"));
		String body = null;
		if (host.startsWith("my.")) {
			body = path.startsWith("/job_") ? detail(path) : null;
		} else if (path.startsWith("/job-")) {
			body = detail(path);
		} else if (path.equals("/commend")) {
			body = recommend(domain, q.getOrDefault("type", ""), page);
		} else if (path.equals("/jobinfo")) {
			body = jobInfo(domain, q.get("city"), Integer.parseInt(q.get("type")), page);
		} else if (path.equals("/xjh")) {
			body = teachIn(q.get("city"), page);
		} else if (path.equals("/major")) {
			body = major(domain, q.get("sort"), q.get("keyword"), q.get("city"), page);
		} else if (path.equals("/search")) {
			body = search(domain, q.get("city"), Integer.parseInt(q.get("kind")), q.get("keyword"), page);
		} else if (path.equals("/app/notice")) {
			StringBuilder s = new StringBuilder();
			for (String[] n : notices) {
				s.append("<h1>" + n[1] + "</h1><h2>" + n[2] + "</h2><h3>" + n[3] + "</h3><h4>" + n[4] + "</h4>");
			}
			body = s.toString();
		} else if (path.equals("/app/version")) {
			body = "<h1>" + version + "</h1><h2>版本 " + version + " 更新说明毳修正了已知问题</h2><h3>http://" + host
					+ "/download/bbs-" + version + ".apk</h3>";
		} else if (path.equals("/app/feedback") && exchange.getRequestMethod().equals("POST")) {
			Map<String, String> form = query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			boolean ok = !form.getOrDefault("content", "").trim().isEmpty();
			if (ok) {
				feedback.add(form.get("content") + "|" + form.getOrDefault("contact", ""));
			}
			body = ok ? "ok" : "fail";
		}
		byte[] bytes = (body == null ? "<h1>404</h1>" : body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	/** The rows of one page, or none past the end. */
	private static <T> List<T> cut(List<T> rows, int page, int size) {
		int from = Math.min((page - 1) * size, rows.size());
		return rows.subList(from, Math.min(from + size, rows.size()));
	}

	/** A job's link: posts on the www host, company jobs on the my host, the rest on other sites. */
	private static String link(String[] job, String domain, boolean absolute) {
		if (job[2].equals("post")) {
			return (absolute ? "http://www." + domain : "") + "/job-" + job[1] + ".html";
		}
		return job[2].equals("company") ? "http://my." + domain + "/job_" + job[1] + ".html"
				: "http://careers.example.org/apply/" + job[1];
	}

	private static String label(String[] job) {
		return STYLE_LABELS.get(STYLES.indexOf(job[3]));
	}

	/** Recommended jobs of one style ("commend-" + style), pinned ones marked. */
	private static String recommend(String domain, String type, int page) {
		List<String[]> rows = new ArrayList<>();
		for (String[] job : jobs) {
			if (type.equals("commend-" + job[3])) {
				rows.add(job);
			}
		}
		StringBuilder s = new StringBuilder("<table><tr><th>职位</th><th>日期</th></tr>");
		for (String[] job : cut(rows, page, PAGE)) {
			boolean top = job[8].equals("top");
			s.append("<tr class=\"job\"><td><span style=\"display:none\">" + job[9] + "</span><a href=\""
					+ link(job, domain, false) + "\">" + (top ? "[置顶] " : "") + job[9] + job[10] + "</a>"
					+ (top ? "<span class=\"top\">顶</span>" : "") + "</td><td class=\"date\">" + job[7] + "</td></tr>");
		}
		return rows.isEmpty() ? null : s.append("</table>").toString();
	}

	/**
	 * Job postings of one city. type 0 and 1 are company jobs, full-time and internships; 2 is BBS
	 * posts; -1 is every job of a city without categories.
	 */
	private static String jobInfo(String domain, String city, int type, int page) {
		List<String[]> rows = new ArrayList<>();
		for (String[] job : jobs) {
			boolean company = job[2].equals("company");
			if (job[4].equals(city) && (type == -1 || type == 2 && job[2].equals("post")
					|| type < 2 && company && STYLES.indexOf(job[3]) == type)) {
				rows.add(job);
			}
		}
		StringBuilder s = new StringBuilder("<ul>");
		for (String[] job : cut(rows, page, PAGE)) {
			String tag = job[8].equals("top") ? "top" : job[7].equals(newest) ? "new" : null;
			s.append("<li class=\"job\"><a href=\"" + link(job, domain, false) + "\">" + job[9]
					+ "</a><span class=\"position\">" + job[10] + "</span><span class=\"date\">" + job[7] + "</span>"
					+ (tag == null ? "" : "<span class=\"" + tag + "\"></span>") + "</li>");
		}
		return s.append("</ul>").toString();
	}

	/**
	 * Jobs of one major (sort 0) or hot job (sort 1) in one city ("all" for any). Sort 0 pages give
	 * each job a second h3 with its major. Only jobs on the site are listed.
	 */
	private static String major(String domain, String sort, String keyword, String city, int page) {
		List<String[]> rows = new ArrayList<>();
		for (String[] job : jobs) {
			if (!job[2].equals("outside") && job[sort.equals("0") ? 5 : 6].equals(keyword)
					&& (city.equals("all") || job[4].equals(city))) {
				rows.add(job);
			}
		}
		StringBuilder s = new StringBuilder();
		for (String[] job : cut(rows, page, PAGE)) {
			s.append("<h3><span class=\"date\">" + job[7] + "</span><a href=\"" + link(job, domain, true) + "\">" + job[10]
					+ "（" + job[9] + "）</a></h3>" + (sort.equals("0") ? "<h3>" + keyword + "</h3>" : "")
					+ "<p class=\"details\">" + cities.get(job[4]) + " " + label(job) + " 分类不正确?</p>");
		}
		return s.toString();
	}

	/** Jobs on the site whose company or position holds the keyword, by city ("0" for any) and kind (0 for any). */
	private static String search(String domain, String city, int kind, String keyword, int page) {
		List<String[]> rows = new ArrayList<>();
		for (String[] job : jobs) {
			if (!job[2].equals("outside") && (city.equals("0") || job[4].equals(city))
					&& (kind == 0 || STYLES.indexOf(job[3]) == kind - 1) && (job[9] + job[10]).contains(keyword)) {
				rows.add(job);
			}
		}
		StringBuilder s = new StringBuilder();
		for (String[] job : cut(rows, page, 10)) {
			s.append("<h3 class=\"title\"><a href=\"" + link(job, domain, true) + "\">" + job[10] + "</a></h3><ul><li><p>"
					+ "招聘单位与工作地点：" + job[9] + " " + cities.get(job[4]) + "</p><span title=\"发布日期\">" + job[7]
					+ "</span></li></ul>");
		}
		return s.toString();
	}

	/** A post ("/job-ID.html") or company job ("/job_ID.html") page; null for an unknown id. */
	private static String detail(String path) {
		for (String[] job : jobs) {
			if (path.equals(link(job, "", false).replace("http://my.", ""))) {
				return "<h1>" + job[10] + "</h1><ul><li class=\"floatl\">工作地点：" + cities.get(job[4])
						+ "</li><li class=\"floatl\">职位类型：" + label(job) + "</li><li class=\"floatl\">来源：" + job[9]
						+ "</li></ul><div class=\"jobIntro\"><p>" + job[9] + "招聘" + job[10] + "。</p>岗位职责：负责" + job[10]
						+ "相关工作。<br>任职要求：相关专业应届毕业生。<br>发布日期：" + job[7] + "</div>";
			}
		}
		return null;
	}

	/**
	 * Campus talks of one xj_city index, dated from today. A page holds whole talks, 20 rows at
	 * the most; each talk is a div.list_topic (countdown, date) and a table.campusTalk of its rows.
	 */
	private static String teachIn(String city, int page) {
		List<List<List<String[]>>> pages = new ArrayList<>();
		List<List<String[]>> current = new ArrayList<>();
		int rows = 0;
		for (List<String[]> talk : talks) {
			if (talk.get(0)[1].equals(city)) {
				if (rows + talk.size() > 20) {
					pages.add(current);
					current = new ArrayList<>();
					rows = 0;
				}
				current.add(talk);
				rows += talk.size();
			}
		}
		pages.add(current);
		StringBuilder s = new StringBuilder("<table class=\"campusTalk\"><tr><th>城市</th><th>学校</th><th>教室</th>"
				+ "<th>公司</th><th>时间</th><th>宣讲会</th></tr><tr><td colspan=\"6\">宣讲会列表</td></tr></table>");
		for (List<String[]> talk : page <= pages.size() ? pages.get(page - 1) : new ArrayList<List<String[]>>()) {
			int days = Integer.parseInt(talk.get(0)[2]);
			s.append("<div class=\"list_topic\"><strong>" + days + "</strong>天后 <strong>" + LocalDate.now().plusDays(days)
					+ "</strong></div><table class=\"campusTalk\">");
			for (String[] row : talk) {
				s.append("<tr><td><a>" + cities.get(row[1]) + "</a></td><td><a>" + row[4] + "</a></td><td>" + row[5]
						+ "</td><td><a>" + row[6] + "</a></td><td>" + row[3] + "</td><td><a>" + row[7] + "</a></td></tr>");
			}
			s.append("</table>");
		}
		return s.toString();
	}
}
