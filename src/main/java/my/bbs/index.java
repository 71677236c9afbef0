/*
 * Startup activity. It restores two saved date strings from the "settings" preferences and opens
 * the app database. After a 2000 ms delay it runs one of two tasks with an intent for main, chosen
 * by whether an active network is available. syncInfo copies notices from a fetched page into the
 * info table. checkUpdate offers a download dialog when the server reports a version above
 * currentVersion. onStop writes the two date strings back.
 */
package my.bbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class index extends Activity {

	private final String prefsName = "settings";
	DatabaseHelper dbHelper;
	String lastInfoDate;
	String lastUpdateDate;
	Document page;
	Boolean hasNew = false;
	private int currentVersion = 7;

	public final void syncInfo() {
		try {
			page = Jsoup.parse(HttpUtil.fetchNotices());

			// The i-th h1, h2, h3 and h4 elements together form one notice (code, title, content,
			// date). If a page has fewer h2 to h4 elements than h1 elements, the lookup throws and
			// the loop ends at the catch below, keeping the rows already inserted.
			for (int i = 0; i < page.select("h1").size(); i++) {
				hasNew = true;
				String content = page.select("h1").get(i).text().toString();
				// The h1 code is the dedupe key: a notice already stored under that codeNo is
				// skipped, so running the sync again adds only new notices.
				if (JobDbQueries.countByColumn(dbHelper, "info","codeNo", content) > 0) {
					hasNew = true;
				} else {
					// single quotes are doubled so the values stay inside the SQL literals
					String sql = "insert into info (codeNo,title,content,date) values('"
							+ page.select("h1").get(i).text().toString().replace("'", "''")
							+ "','"
							+ page.select("h2").get(i).text().toString().replace("'", "''")
							+ "','"
							+ page.select("h3").get(i).text().toString()
									.replace("毳", "\n").replace("'", "''")
							+ "','"
							+ page.select("h4").get(i).text().toString().replace("'", "''") + "')";
					JobDbQueries.execSql(dbHelper, sql);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void checkUpdate() {
		Document document;

		try {
			document = Jsoup.parse(HttpUtil.fetchVersionInfo());

			int version = Integer.parseInt(document.select("h1").first()
					.text().toString());

			// Any failure to fetch, parse or find h1/h2 falls into the empty catch, so no dialog
			// appears. For example, a server value of 8 shows the dialog and 7 does not.
			if (version > currentVersion) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				String content = document.select("h2").first().text()
						.toString().replace("毳", "\n");
				builder.setMessage(content);
				builder.setTitle("发现新版本");

				builder.setPositiveButton("下载", new DownloadClickListener(this,
						document));
				builder.setNegativeButton("取消",
						new IndexDismissListener(this));

				builder.create().show();
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.index);

		SharedPreferences settings = getSharedPreferences(prefsName,
				MODE_PRIVATE);
		lastInfoDate = settings.getString("lastInfo", "2013-01-01 00:00:00");
		lastUpdateDate = settings.getString("lastUpdate",
				"2013-01-01 00:00:00");

		Intent intent = new Intent(this, main.class);

		dbHelper = new DatabaseHelper(getApplicationContext(),
				"yingjiesheng.db");

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");

		NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();

		// A null NetworkInfo means there is no active network. Both branches wait the same 2000 ms
		// before starting their task.
		if ((networkInfo == null) || (!networkInfo.isAvailable())) {
			Toast.makeText(this, R.string.netconnect_tip, Toast.LENGTH_LONG).show();
			new Handler().postDelayed(new OfflineStartMainTask(this,
					intent), 2000L);
		} else {

			new Handler().postDelayed(new StartMainTask(this, intent), 2000L);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("lastInfo", lastInfoDate);
		editor.putString("lastUpdate", lastUpdateDate);
		editor.commit();
	}

}
