/*
 * Shows campus talk listings for a saved region as a paged list, built from fetched HTML. onCreate
 * reads the region index from chk_teachin, labels the city button with it, creates the handler and
 * calls refresh. refresh resets paging and shows the loading view, then starts TeachInPageLoader
 * on a new thread; loadMore advances page and starts TeachInAppendTask. parseTopics turns one
 * fetched page into row maps for the adapter bound to items, and sets loadFailed when the fetch
 * returned nothing.
 */
package my.bbs;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class teach_in extends ListActivity implements OnScrollListener {

	SimpleAdapter adapter;
	ArrayList items = new ArrayList();
	int page = 1;
	Handler handler;
	String nextUrl = null;

	private final String prefsName = "settings";
	int cityIndex;
	/**
	 * Decimal string form of cityIndex, so index 3 gives "3".
	 */
	String cityIndexText;
	TextView moreText;
	Boolean loadFailed = false;
	Boolean noMore = false;
	Boolean busy = false;
	Button cityButton;
	ViewSwitcher viewSwitcher;
	TextView statusText;
	ProgressBar progressBar;
	private ImageView arrowImage;

	final ArrayList parseTopics(String cityCode, int page) {
		String web = null;
		// loadFailed is cleared at the start of each parse and set again only when the fetch
		// returned null, whether or not it threw.
		loadFailed = false;
		try {
			web = HttpUtil.fetchTeachInPage(cityCode, page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (web == null) {
			loadFailed = true;
		}
		String city;
		String uni;
		String classroom;
		String companyBase;
		String time;
		String name;
		int djs = 0;
		String date = null;
		Map item;
		ArrayList loadedTopics = new ArrayList();
		Document document = Jsoup.parse(web);
		Elements divs = document.select("div.list_topic");
		Elements tables = document.select("table.campusTalk");
		Elements trs = document.select("tr");
		// The first campusTalk table is skipped: trsPerTalk[i] is the row count of table i+1, so
		// four tables give three counts. With no campusTalk table the size is -1, and creating the
		// array throws.
		int[] trsPerTalk = new int[tables.size()-1];
		int divIndex = 0, trIndex = 0, tdIndex;
		for (int i = 0; i < tables.size()-1; i++) {
			trsPerTalk[i] = tables.get(i+1).select("tr").size();
		}

		// Rows are read from the third tr onward, and i counts from there. trIndex is the row
		// where the next talk begins: with counts {2, 3}, rows 0 and 2 start talks, as trIndex
		// goes 0, 2, 5.
		for (int i = 0; i < trs.size()-2; i++) {
			Elements tds = trs.get(2+i).select("td");
			item = new HashMap();
			// the first row of each talk also carries its date and countdown
			if (trIndex == i) {
				trIndex += trsPerTalk[divIndex];
				// list_topic divs pair with talks in order: the second strong gives the date, and
				// the first gives the countdown number.
				date = divs.get(divIndex).select("strong").get(1).text().toString();
				item.put("date", date);
				try {
					djs = Integer.parseInt(divs.get(divIndex).select("strong").get(0).text().toString());
				} catch (NumberFormatException e) {
					Log.v("test", e.toString());
					djs = 0;
				}
				// Countdowns 0 to 9 map to drawables n0 to n9, and a non-numeric countdown counts
				// as 0.
				switch (djs) {
					case 0:
						item.put("djs", R.drawable.n0);
						break;
					case 1:
						item.put("djs", R.drawable.n1);
						break;
					case 2:
						item.put("djs", R.drawable.n2);
						break;
					case 3:
						item.put("djs", R.drawable.n3);
						break;
					case 4:
						item.put("djs", R.drawable.n4);
						break;
					case 5:
						item.put("djs", R.drawable.n5);
						break;
					case 6:
						item.put("djs", R.drawable.n6);
						break;
					case 7:
						item.put("djs", R.drawable.n7);
						break;
					case 8:
						item.put("djs", R.drawable.n8);
						break;
					case 9:
						item.put("djs", R.drawable.n9);
						break;
					default:
						// For a larger countdown, the previous div decides. n00 is used when that
						// div's countdown was 9 or less, or when it cannot be read, as for the
						// first div, where divIndex-1 is -1. Otherwise the row gets no djs image;
						// for example, a previous 7 then 12 gives n00, while 12 then 13 gives
						// none.
						try {
							int temp = Integer.parseInt(divs.get(divIndex-1).select("strong").get(0).text().toString());
							if (temp <= 9)
								item.put("djs", R.drawable.n00);
						} catch (Exception e) {
							item.put("djs", R.drawable.n00);
						}
						break;
					}
				divIndex++;
			}
			// Cells fill keys by column position: columns 0 to 5 give city, uni, classroom,
			// company, time and name. Column 6 and beyond are ignored, and a row with fewer cells
			// leaves the later keys absent.
			for (tdIndex = 0; tdIndex < tds.size(); tdIndex++) {
				switch (tdIndex) {
					case 0:
						city = tds.get(tdIndex).select("a").text().toString();
						item.put("city", city);
						break;
					case 1:
						uni = tds.get(tdIndex).select("a").text().toString();
						item.put("uni", uni);
						break;
					case 2:
						classroom = tds.get(tdIndex).text().toString();
						item.put("classroom", classroom);
						break;
					case 3:
						companyBase = tds.get(tdIndex).select("a").text().toString();
						item.put("company", companyBase);
						break;
					case 4:
						time = tds.get(tdIndex).text().toString();
						item.put("time", time);
						break;
					case 5:
						name = tds.get(tdIndex).select("a").text().toString();
						item.put("name", name);
						break;
					case 6:
						break;
				}
			}

			loadedTopics.add(item);
		}
		return loadedTopics;
	}

	public final void loadMore() {
		// page moves on before the append task starts.
		page = page + 1;
		new Thread(new TeachInAppendTask(this)).start();

	}

	public final void refresh() {
		page = 1;
		// State is reset and the loading view shown on the calling thread, before the loader
		// thread starts.
		noMore = false;
		nextUrl = null;
		items.clear();
		viewSwitcher.setDisplayedChild(1);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setText(R.string.loading);
		new Thread(new TeachInPageLoader(this)).start();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the activity's default key handling and
        // reports every key as unhandled.
        return false;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		final SharedPreferences prefs = this.getSharedPreferences(prefsName,
				MODE_PRIVATE);
		cityIndex = prefs.getInt("chk_teachin", 0);
		ListView lstInfo = (ListView) findViewById(android.R.id.list);
		
		
		TextView titleText = (TextView) findViewById(R.id.text_titlebar);
		LinearLayout footerLayout = (LinearLayout) findViewById(R.id.ly_content);

		titleText.setText(R.string.teach_in);
		arrowImage = ((ImageView) findViewById(R.id.img_arrow));
		arrowImage.setVisibility(View.GONE);
		statusText = (TextView) this.findViewById(R.id.text_progbar);
		progressBar = (ProgressBar) findViewById(R.id.progbar);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.view_swi);

		moreText = (Button) this.findViewById(R.id.text_more);
		cityButton = (Button) findViewById(R.id.btn_job_city);
		// cityIndex must be a position in xj_city, the same array the setting screen uses for this
		// choice.
		cityButton.setText(getResources().getStringArray(R.array.xj_city)[cityIndex]);
		cityIndexText = String.valueOf(cityIndex);

		handler = new TeachInHandler(this, footerLayout);
		// refresh is called here because it needs viewSwitcher, progressBar and statusText, found
		// above. The adapter is bound to items only afterwards, once refresh has cleared it.
		refresh();

		LayoutInflater flater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		lstInfo.addFooterView(flater.inflate(R.layout.listview_foot, null));

		moreText = (TextView) this.findViewById(R.id.text_more);

		// items is the adapter's backing list. Each row's djs value is a drawable id shown in
		// image_djs, and the company key is not displayed.
		adapter = new SimpleAdapter(this, items, R.layout.teach_inlistview,
				new String[] { "date", "djs", "city", "uni", "classroom",
						"time", "name" }, new int[] { R.id.xj_date,
						R.id.image_djs, R.id.xj_city, R.id.xj_uni,
						R.id.xj_classroom, R.id.xj_time, R.id.xj_name });
		lstInfo.setAdapter(adapter);

		cityButton.setOnClickListener(new CityDialogOpener(this));

		moreText.setOnClickListener(new TeachInMoreClickListener(this));

		footerLayout.setOnClickListener(new TeachInRetryClickListener(this,
				footerLayout));

	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

}
