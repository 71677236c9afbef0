/*
 * Lists job postings for one major, page by page, loaded off the main thread. onCreate reads the
 * sort type, keyword and major name from the intent and the city index from settings, binds a
 * SimpleAdapter to items, then calls refresh(). refresh() and loadNextPage() set page and start
 * MajorRefreshRunnable or MajorLoadMoreRunnable, which receive this activity and reach
 * parseJobPage. The more, retry, city and item listeners are all built with this activity.
 */
package my.bbs;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class major_result extends ListActivity implements AbsListView.OnScrollListener{
    
	TextView moreText;//加载更多
	ProgressBar progressBar;//进度条
	TextView progressText;//加载提示
	ViewSwitcher viewSwitcher;//进度布局切换器
	Handler handler;
	SimpleAdapter adapter;//列表适配器
	ArrayList jobUrls=new ArrayList();//工作链接
	/**
	 * The adapter keeps this list object, so refresh() clears it in place rather than assigning a
	 * new list.
	 */
	ArrayList items=new ArrayList();//列表数据
	int page=1;//页码
	String keyword=null;//关键字
	int sortType;//排序方式
	String majorName;//专业类别名称
	int cityIndex;//城市下标
	String cityKeyword;//城市关键字
	private ImageView arrowImage;
	private final String prefsName="settings";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);     
        setContentView(R.layout.listview);
        
        SharedPreferences prefs=getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Saved city choice, 0 when none is stored; it indexes both major_city and
        // majorcity_keyword, so those arrays must line up.
        cityIndex=prefs.getInt("chk_sortcity", 0);
        
        ListView listView=(ListView)findViewById(android.R.id.list);//列表
        
        Intent jobIntent=new Intent(this,jobdetail.class);
       	Intent bbsIntent=new Intent(this,bbsdetail.class);
        
        Button majorCity=(Button)findViewById(R.id.btn_job_city);
        LinearLayout linearLayout=(LinearLayout)findViewById(R.id.ly_content);//页面布局
        
        majorCity.setText(getResources().getStringArray(R.array.major_city)[cityIndex]);
        
        progressText=(TextView)findViewById(R.id.text_progbar);//加载提示
        progressBar=(ProgressBar)findViewById(R.id.progbar);//进度条
        arrowImage=(ImageView)findViewById(R.id.img_arrow);
        arrowImage.setVisibility(View.GONE);
        //进度布局切换器
        viewSwitcher=(ViewSwitcher)findViewById(R.id.view_swi);
        viewSwitcher.showNext();
        
        //标题栏
        TextView tv=(TextView)findViewById(R.id.text_titlebar);
        Bundle extra=getIntent().getExtras();
        // The sort, keyword and major extras must be present: a missing keyword or major gives a
        // null string and the toString() call throws.
        sortType=extra.getInt("sort");
        keyword=extra.getString("keyword").toString();
        majorName=extra.getString("major").toString();
        tv.setText(majorName);
        
        //加载更多布局
        LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.listview_foot, null);
    	listView.addFooterView(view); 
    	moreText=(TextView)findViewById(R.id.text_more);//加载更多文字提示
    	moreText.setVisibility(View.GONE);
    	
    	cityKeyword=getResources().getStringArray(R.array.majorcity_keyword)[cityIndex].toString();
    	
    	adapter=new SimpleAdapter(major_result.this,items,
    			R.layout.joblistview, new String[]{"job","from", "date"},
                new int[]{R.id.company_name, R.id.position_name, R.id.info_date});
        listView.setAdapter(adapter);//绑定适配器
        
        // Assigned before refresh(), so the handler already exists when the loading thread starts.
        handler=new MajorResultHandler(this,linearLayout);
        //初始化完后开始加载数据
        refresh();
        
       
        moreText.setOnClickListener(new MajorResultMoreClickListener(this));//设置加载更多的点击事件
        linearLayout.setOnClickListener(new MajorResultRetryClickListener(this,linearLayout));//设置列表页面的点击事件
        majorCity.setOnClickListener(new MajorCityClickListener(this,majorCity));//设置城市按钮的点击事件
        listView.setOnItemClickListener(new MajorResultItemClickListener(this,listView,jobIntent,bbsIntent));//设置列表项的点击事件
    }
    
    @Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
				
	}
	
	//解析专业职位页面
	final ArrayList parseJobPage(String major,String city){
	
			// If the fetch throws, the trace is printed and html stays null when it reaches Jsoup.
			String html=null;
		try {
		html=HttpUtil.fetchMajorPage(sortType,major,city,page);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ArrayList searchlist=new ArrayList();
		ArrayList pageUrls=new ArrayList();
		
		Document document=Jsoup.parse(html);//解析网页
		Elements text=document.select("h3");//获得职位名称
		Elements elements1=document.select("p[class=details]");//获得地点等信息
		// One row per p.details element; the same index i picks the matching h3, so both
		// selections must come in the same page order.
		for(int i=0;i<elements1.size();i++){			
			HashMap<String,Object> hashMap=new HashMap<>();
			switch(sortType){
			// Sort 0 takes every second h3: row 3 reads h3 index 6, skipping the ones between.
			case 0:
			pageUrls.add(text.get(i*2).select("a").attr("href").toString());	//获得工作的URL
			// The first ten characters of the trimmed heading are cut off before it becomes the
			// job title.
			hashMap.put("job",text.get(i*2).text().toString().trim().substring(10));//获得职位名称
			hashMap.put("date",text.get(i*2).select("span[class=date]").first().text().toString());//获得日期
			break;	
			case 1:
			pageUrls.add(text.get(i).select("a").attr("href").toString());
			hashMap.put("job",text.get(i).text().toString().trim().substring(10));
			hashMap.put("date",text.get(i).select("span[class=date]").first().text().toString());
			break;
			}
			// With a sortType other than 0 or 1 the row gets only this source text, and no URL is
			// added.
			String from=elements1.get(i).text().trim().toString();
			hashMap.put("from", from.replace("分类不正确?", ""));
			searchlist.add(hashMap);
		}	
		// URLs join jobUrls only once every row has parsed, as a page that throws adds no rows.
		jobUrls.addAll(pageUrls);
		return searchlist;
	}
	public final void loadNextPage() {
		// Incremented before the thread starts, so the worker fetches the following page.
		page++;
		new Thread(new MajorLoadMoreRunnable(this)).start();
	}
	public final void refresh(){
		// Resets to the first page and clears rows and links together, then shows the loading
		// panel, child 1, before the worker starts.
		page=1;
		items.clear();
		jobUrls.clear();
		viewSwitcher.setDisplayedChild(1);
		progressBar.setVisibility(View.VISIBLE);
		progressText.setText(R.string.loading);
		new Thread(new MajorRefreshRunnable(this)).start();
	}
}
