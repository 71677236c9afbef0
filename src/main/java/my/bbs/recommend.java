/*
 * Lists recommended postings of one style, page by page, loaded off the main thread. The saved
 * style index picks both the keyword and the button label. reload() and loadNextPage() set page
 * and start RecommendLoadTask or RecommendLoadToastTask, which receive this activity and reach
 * parseRecommendPage. That method appends each row's link to jobUrls and marks rows by date, using
 * lastDate kept across pages until reload() clears it. Item, footer, style button and content
 * layout taps go to listeners built with this activity.
 */
package my.bbs;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class recommend extends ListActivity implements AbsListView.OnScrollListener{
	TextView moreText;//加载更多
	ProgressBar progressBar;//进度条
	TextView progressText;//加载提示
	ViewSwitcher viewSwitcher;//进度布局切换器
	Handler handler;
	SimpleAdapter adapter;//列表适配器
	ArrayList jobUrls=new ArrayList();//工作链接
	ArrayList items=new ArrayList();//列表数据
	int page=1;
	String lastDate=null;//最近日期
	int styleIndex;//类别
	String commendType="commend-fulltime";//默认全职
	private final String prefsName="settings";
	Button styleButton;//类别按钮
	private ImageView arrowImage;
	 /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
    
        setContentView(R.layout.listview);//指定列表布局
         
        //读取推荐类别设置
        SharedPreferences prefs=getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // 0 when no choice is saved; jobstyle_keyword and job_style are both read at this index,
        // so the arrays must line up.
        styleIndex=prefs.getInt("chk_recommend", 0);
        commendType=getResources().getStringArray(R.array.jobstyle_keyword)[styleIndex];
        
        ListView listView=(ListView)findViewById(android.R.id.list);
        Intent jobIntent=new Intent(this,jobdetail.class);
        Intent bbsIntent=new Intent(this,bbsdetail.class);
        
        arrowImage=(ImageView)findViewById(R.id.img_arrow);
        arrowImage.setVisibility(View.GONE);     
        
      //标题栏
        TextView tv=(TextView)findViewById(R.id.text_titlebar);
        tv.setText(R.string.recommend_title); 
        
        LinearLayout linearLayout=(LinearLayout)findViewById(R.id.ly_content);
        progressText=(TextView)findViewById(R.id.text_progbar);
        progressBar=(ProgressBar)findViewById(R.id.progbar);
        viewSwitcher=(ViewSwitcher)findViewById(R.id.view_swi);
        styleButton=(Button)findViewById(R.id.btn_job_city);
        styleButton.setText(getResources().getStringArray(R.array.job_style)[styleIndex]);
        
        handler=new RecommendHandler(this,linearLayout);
        // Called only after viewSwitcher, progressBar, progressText and handler are set, since
        // reload() touches the first three at once and starts the worker.
        reload();
        
        LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // 使用LayoutInflater来为ListView添加底部的“更多”页脚

        View view=inflater.inflate(R.layout.listview_foot, null);
    	
        listView.addFooterView(view); 
    	moreText=(TextView)findViewById(R.id.text_more);
    	moreText.setVisibility(View.GONE);
    	
    	
    	// The adapter is bound to the same items list that reload() clears in place.
    	adapter=new SimpleAdapter(recommend.this,items,
    			R.layout.joblistview, new String[]{"image_mark","company", "date"},
                new int[]{R.id.image_mark, R.id.company_name, R.id.info_date});
    	
        listView.setAdapter(adapter);
        
        linearLayout.setOnClickListener(new RecommendRetryClickListener(this,linearLayout));
        styleButton.setOnClickListener(new JobStyleClickListener(this));
        moreText.setOnClickListener(new RecommendMoreClickListener(this));//设置加载更多的点击事件
        listView.setOnItemClickListener(new RecommendItemClickListener(this,listView,bbsIntent,jobIntent));//设置列表项的点击事件


    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	
		
	}  
	//解析推荐页面 
	final ArrayList parseRecommendPage(String sType,int page){	
		
		String html=null;
		try {
		 // The page argument is used, not the field; on a fetch error the trace is printed and
		 // html stays null.
		 html=HttpUtil.fetchRecommendPage(sType, page);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ArrayList recommendlist=new ArrayList();
		Document document=Jsoup.parse(html);//解析主页
		// Each tr with a class attribute is one posting; its date comes from the first td.date and
		// a name from the first span with a style.
		Elements elements=document.select("tr[class]");//抓取<tr>节点
		for(int i=0;i<elements.size();i++){			
			HashMap<String,Object> hashMap=new HashMap<>();
			
			String date=elements.get(i).select("td[class=date]").first().text().toString();
			String company=elements.get(i).select("span[style]").first().text().toString();//获得公司名称
			
			hashMap.put("date", date);
			
			//设置小图标的显示与否
			if(elements.get(i).select("span[class]").size()==1){
				hashMap.put("image_mark", R.drawable.image_tag_r);
			}else{
				if(lastDate==null){
            		lastDate=date;
            		hashMap.put("image_mark", R.drawable.image_tag_new);
            	}else{
            		if(lastDate.equals(date)){
            			hashMap.put("image_mark", R.drawable.image_tag_new);
            		}else{
            			hashMap.put("image_mark", null);
            		}
            	}
			}
			
			
			
			// Link text, minus any '[置顶] ' prefix, gets a dash after the first literal occurrence
			// of the span name: link 'ABCjobs' with span 'ABC' becomes 'ABC-jobs'.
			company=elements.get(i).select("a").first().text().toString().replace("[置顶] ","").replaceFirst(Pattern.quote(company), Matcher.quoteReplacement(company+"-"));//获得公司名称
			hashMap.put("company", company);
			jobUrls.add(elements.get(i).select("a").first().attr("href").toString());
			recommendlist.add(hashMap);
			
		}
		return recommendlist;
	}
	
	public final void loadNextPage() {
		// Incremented before the worker starts, so it loads the next page, while lastDate carries
		// the new marks on from earlier pages.
		page++;
		new Thread(new RecommendLoadToastTask(this)).start();
	}
	
	public final void reload() {
		page=1;
		// Cleared so the first qualifying row of the new load sets the date for the new tag again.
		lastDate=null;
		items.clear();
		jobUrls.clear();
		viewSwitcher.setDisplayedChild(1);
		progressBar.setVisibility(View.VISIBLE);
		progressText.setText(R.string.loading);
		new Thread(new RecommendLoadTask(this)).start();
	}   
	
	//捕获返回键事件
	@Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returning false without the superclass call leaves every key, back included, unhandled
		// by this activity.
		return false;
	}
 	//打开外部网页的pop
 	protected final void showExternalLinkDialog(final String url){
   		AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
    	   		
    	alertDialog.setMessage("此条招聘信息为外部链接，是否允许用浏览器浏览？");
    	alertDialog.setTitle("提示");
        	 
        // Confirm passes url to RecommendUrlClickListener; cancel uses
        // RecommendDismissClickListener.
        alertDialog.setPositiveButton("确认",new RecommendUrlClickListener(this,url));
        alertDialog.setNegativeButton("取消", new RecommendDismissClickListener(this));
        alertDialog.create().show();
	}
}
