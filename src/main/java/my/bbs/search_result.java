/*
 * Shows keyword search results as a paged list. The keyword, city number and job-style number come
 * from the starting intent's extras. refresh resets to page 1 and clears the rows and links, while
 * loadMore advances page; each then starts a task with this activity on a new thread. parseResults
 * fetches the current page and turns it into row maps and links. items backs the SimpleAdapter,
 * and hrefs holds each row's link at the same index.
 */
package my.bbs;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

public class search_result extends ListActivity implements
		OnScrollListener {

	String jobStyleNo;
	String cityNo;
	/**
	 * Links for the loaded rows, at the same index as items; parseResults appends to it and
	 * refresh clears it.
	 */
	ArrayList<String> hrefs = new ArrayList<String>();
	/**
	 * Page number passed to the fetch: 1 after refresh, and one higher for each loadMore.
	 */
	int page = 1;
	ArrayList items = new ArrayList();
	String keyword = null;
	SimpleAdapter adapter;
	TextView moreText;
	Handler handler;
	private ImageView arrowImage;

	/**
	 * Fetches the current page and returns a row map with keys "job", "from" and "date" for each
	 * h3.title on it. As a side effect it appends the page's links to hrefs. Each h3.title needs its
	 * li element.
	 */
	final ArrayList parseResults(String city_no, String jobstyle_no,
			String keyword) {
		String web = null;
		try {
			web = HttpUtil.fetchSearchPage(city_no, jobstyle_no, keyword, page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String from;
		String date;
		Map item;
		ArrayList loadedItems = new ArrayList();
		ArrayList<String> pageHrefs = new ArrayList<String>();
		Document document = Jsoup.parse(web);
		// Rows are paired by index: the i-th li gives the from and date for the i-th h3.title, so
		// no other li may come before the result items on the page.
		Elements dates = document.select("li");
		Elements links = document.select("h3[class=title]");
		for (int i = 0; i < links.size(); i++) {
			item = new HashMap();

			pageHrefs.add(links.get(i).select("a").attr("href").toString());
			item.put("job", links.get(i).text().toString());

			// substring(10) drops the first ten characters of the trimmed paragraph text, so a
			// 14-character text keeps only its last four; text shorter than ten characters throws
			// StringIndexOutOfBoundsException.
			from = dates.get(i).select("p").first().text().trim().toString()
					.substring(10);
			item.put("from", from);
			date = dates.get(i).select("span[title=发布日期]").first().text()
					.toString();
			item.put("date", date);
			loadedItems.add(item);
		}
		// Links join hrefs only once every row has parsed, as a page that throws adds no rows.
		hrefs.addAll(pageHrefs);
		return loadedItems;
	}

	public final void loadMore() {
		// page is advanced on the calling thread before the task starts, so the task sees the next
		// page number.
		page = page + 1;
		new Thread(new SearchResultAppendTask(this)).start();
	}

	public final void refresh() {
		// The reset happens before the thread starts, so the new load begins from an empty list.
		page = 1;
		items.clear();
		hrefs.clear();
		new Thread(new SearchResultRefreshTask(this)).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listview);
		ListView lstInfo = (ListView) findViewById(android.R.id.list);

		final Intent jobIntent = new Intent(this, jobdetail.class);
		final Intent bbsIntent = new Intent(this, bbsdetail.class);
		Button cityButton = (Button) findViewById(R.id.btn_job_city);
		TextView statusText = (TextView) findViewById(R.id.text_progbar);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progbar);
		LinearLayout footerLayout = (LinearLayout) findViewById(R.id.ly_content);
		arrowImage = ((ImageView) findViewById(R.id.img_arrow));
		arrowImage.setVisibility(View.GONE);
		final ViewSwitcher viewSwitcher = (ViewSwitcher) findViewById(R.id.view_swi);
		// showNext moves the switcher to its second child before the first load starts.
		viewSwitcher.showNext();
		TextView titleText = (TextView) findViewById(R.id.text_titlebar);

		titleText.setText(R.string.search_result);
		cityButton.setVisibility(View.GONE);

		Bundle bundle = this.getIntent().getExtras();

		// The intent must carry all three extras: toString is called on each getString result, so
		// a missing one throws.
		keyword = bundle.getString("keyword").toString();

		cityNo = bundle.getString("sp_city_no").toString();

		jobStyleNo = bundle.getString("sp_jobstyle_no").toString();

		LayoutInflater flater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		lstInfo.addFooterView(flater.inflate(R.layout.listview_foot, null));

		moreText = (TextView) this.findViewById(R.id.text_more);
		moreText.setVisibility(View.GONE);

		// The adapter is bound to the items list itself, so rows appended later appear after
		// notifyDataSetChanged.
		adapter = new SimpleAdapter(this, items, R.layout.joblistview,
				new String[] { "job", "from", "date" }, new int[] {
						R.id.company_name, R.id.position_name,
						R.id.info_date });
		lstInfo.setAdapter(adapter);

		// handler is assigned before refresh starts the first background load.
		handler = new SearchResultHandler(this, viewSwitcher, progressBar,
				statusText, footerLayout);
		refresh();
		moreText.setOnClickListener(new SearchResultMoreClickListener(this));

		footerLayout.setOnClickListener(new SearchResultRetryClickListener(
				this, footerLayout));

		lstInfo.setOnItemClickListener(new SearchResultItemClickListener(this,
				lstInfo, jobIntent, bbsIntent));

	}

	/**
	 * Scroll callbacks do nothing; more rows are requested only through the more text.
	 */
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

}
