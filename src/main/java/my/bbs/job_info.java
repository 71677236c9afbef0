package my.bbs;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Job postings by city and category, one page at a time. Cities with categories list the
 * jobinfo_title category in the title; each row's link goes to that category's list, or to hrefs
 * for a city without categories.
 */
public class job_info extends ListActivity implements AbsListView.OnScrollListener {
	TextView statusText;//加载更多
	ProgressBar progressBar;//进度条
	TextView errorText;//加载提示
	ViewSwitcher viewSwitcher;//进度布局切换器
	Handler handler;
	SimpleAdapter adapter;//列表适配器
	ArrayList items = new ArrayList();//列表数据
	ArrayList jobLinks = new ArrayList();//全职招聘链接
	ArrayList internshipLinks = new ArrayList();//实习招聘链接
	ArrayList bbsLinks = new ArrayList();//BBS招聘链接
	ArrayList hrefs = new ArrayList();//无分类城市的链接
	int page = 1;
	int cityIndex;//城市下标
	String cityKeyword;//城市关键字
	int typeIndex;//招聘分类下标
	Button cityButton;//城市按钮
	TextView titleButton;//标题（分类）
	ImageView arrowImage;
	View.OnClickListener titleClickListener;
	private final String prefsName = "settings";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		SharedPreferences prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Saved city and category indexes; both default to 0 when never saved.
		cityIndex = prefs.getInt("chk_jobcity", 0);
		typeIndex = prefs.getInt("chk_jobstyle", 0);
		ListView listView = (ListView) findViewById(android.R.id.list);
		Intent jobIntent = new Intent(this, jobdetail.class);
		Intent bbsIntent = new Intent(this, bbsdetail.class);
		titleButton = (TextView) findViewById(R.id.text_titlebar);
		arrowImage = (ImageView) findViewById(R.id.img_arrow);
		cityButton = (Button) findViewById(R.id.btn_job_city);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ly_content);
		errorText = (TextView) findViewById(R.id.text_progbar);
		progressBar = (ProgressBar) findViewById(R.id.progbar);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.view_swi);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is added before setAdapter, because older Android versions reject
		// addFooterView after it.
		listView.addFooterView(inflater.inflate(R.layout.listview_foot, null));
		statusText = (TextView) findViewById(R.id.text_more);
		// Hidden at the start so no next-page tap can come before page 1 has loaded.
		statusText.setVisibility(View.GONE);
		// These keys must match the keys parseJobInfoPage puts in each row, and they pair with the
		// view ids in the same order.
		adapter = new SimpleAdapter(this, items, R.layout.joblistview,
				new String[] { "image_mark", "company", "position", "date" },
				new int[] { R.id.image_mark, R.id.company_name, R.id.position_name, R.id.info_date });
		listView.setAdapter(adapter);
		titleClickListener = new JobTypeClickListener(this);
		statusText.setOnClickListener(new JobInfoMoreClickListener(this));
		linearLayout.setOnClickListener(new JobInfoRetryClickListener(this, linearLayout));
		CityClickListener cityClickListener = new CityClickListener(this);
		cityButton.setOnClickListener(cityClickListener);
		listView.setOnItemClickListener(new JobItemClickListener(this, listView, jobIntent, bbsIntent));
		// Set before the first load below, because JobInfoLoadTask posts its result to this
		// handler.
		handler = new JobInfoHandler(this, linearLayout);
		// The saved city is applied as if picked: labels, category title, then the first load.
		new CitySelectListener(cityClickListener).onClick(new AlertDialog.Builder(this).create(), cityIndex);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Parses one page: each li.job row has an a (link and company), span.position, span.date and
	 * an optional span.top (pinned) or span.new tag.
	 */
	final ArrayList parseJobInfoPage() throws Exception {
		// A clickable title marks a city with categories. This must match what CitySelectListener
		// set for the current city.
		boolean categories = titleButton.isClickable();
		// Category 0 is full-time, 1 is internship and any other index is BBS. Cities without
		// categories collect into hrefs.
		ArrayList links = !categories ? hrefs : typeIndex == 0 ? jobLinks : typeIndex == 1 ? internshipLinks : bbsLinks;
		ArrayList list = new ArrayList();
		// Cities without categories send type -1.
		for (Element row : Jsoup.parse(HttpUtil.fetchJobInfoPage(cityKeyword, categories ? typeIndex : -1, page)).select("li[class=job]")) {
			HashMap<String, Object> hashMap = new HashMap<>();
			// Every row needs an a tag; a row without one stops the whole page with an exception.
			hashMap.put("company", row.select("a").first().text());
			hashMap.put("position", row.select("span[class=position]").text());
			hashMap.put("date", row.select("span[class=date]").text());
			// top takes precedence over new; a row with neither gets no tag image.
			hashMap.put("image_mark", !row.select("span[class=top]").isEmpty() ? (Object) R.drawable.image_tag_r
					: !row.select("span[class=new]").isEmpty() ? (Object) R.drawable.image_tag_new : null);
			String href = row.select("a").first().attr("href");
			// Category lists hand the link to the detail screen as is, so the my host is cut here.
			links.add(categories ? href.replace(HttpUtil.MY, "") : href);
			// One link is added per row, which keeps the link lists in step with the rows the
			// handler appends.
			list.add(hashMap);
		}
		return list;
	}

	/** Starts again at page 1. */
	public final void reload() {
		page = 1;
		items.clear();
		jobLinks.clear();
		internshipLinks.clear();
		bbsLinks.clear();
		hrefs.clear();
		// Switches to the progress view while page 1 loads on a worker thread.
		viewSwitcher.setDisplayedChild(1);
		progressBar.setVisibility(View.VISIBLE);
		errorText.setText(R.string.loading);
		new Thread(new JobInfoLoadTask(this, false)).start();
	}

	/** Loads the next page. */
	public final void loadNextPage() {
		// Raised before the worker starts, because the worker reads page when it builds the
		// request.
		page++;
		new Thread(new JobInfoLoadTask(this, true)).start();
	}

	/** Asks before an external link opens in the browser. */
	final void loadUrl(String url) {
		// The link opens only from the confirm button; cancel just closes the prompt.
		new AlertDialog.Builder(this).setTitle("提示").setMessage("此条招聘信息为外部链接，是否允许用浏览器浏览？")
				.setPositiveButton("确认", new JobInfoUrlOpenListener(this, url))
				.setNegativeButton("取消", new JobInfoDismissListener(this)).create().show();
	}
}
