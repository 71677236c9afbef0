/*
 * Shows the job postings saved as favorites, read from the local database through JobDbQueries.
 * onCreate shows the loading panel, runs one query on the main thread, then shows the list, a
 * no-favorites message or an error text. onResume then starts CollectLoadRunnable on a worker
 * thread with this activity. Item taps go to CollectItemClickListener and long presses to
 * CollectContextMenuListener.
 */
package my.bbs;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

public class mycollect extends ListActivity implements AbsListView.OnScrollListener{
    
	ProgressBar progressBar;//进度条
	TextView progressText;//加载提示
	ViewSwitcher viewSwitcher;//进度布局切换器
	Handler handler;
	SimpleAdapter adapter;//列表适配器
	ArrayList favorites;
	int page=1;//页码
	DatabaseHelper dbHelper;
	private ImageView arrowImage;
	
	private Button cityButton;//城市按钮
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        setContentView(R.layout.listview);
        
        ListView listView=(ListView)findViewById(android.R.id.list);//列表
        
        Intent  jobIntent=new Intent(this,jobdetail.class);
       	Intent  bbsIntent=new Intent(this,bbsdetail.class);
       	
        //标题栏
        TextView tv=(TextView)findViewById(R.id.text_titlebar);
        // Opened on the application context under the name yingjiesheng.db and passed to
        // JobDbQueries.queryJobList below.
        dbHelper=new DatabaseHelper(getApplicationContext(),"yingjiesheng.db");
        
        tv.setText(R.string.mycollect);
        
        progressText=(TextView)findViewById(R.id.text_progbar);//加载提示
        progressBar=(ProgressBar)findViewById(R.id.progbar);//进度条
        arrowImage=(ImageView)findViewById(R.id.img_arrow);
        arrowImage.setVisibility(View.GONE);
        //进度布局切换器
        viewSwitcher=(ViewSwitcher)findViewById(R.id.view_swi);
        cityButton=(Button) findViewById(R.id.btn_job_city);
        // The shared listview layout's city button and arrow are hidden on this screen.
        cityButton.setVisibility(View.GONE);
        
        // contextMenuListener is a field initializer, which runs before onCreate, so it is already
        // set here.
        listView.setOnCreateContextMenuListener(contextMenuListener);
        
        viewSwitcher.setDisplayedChild(1);
		progressBar.setVisibility(View.VISIBLE);
		progressText.setText(R.string.loading);
    	
        try {
        	favorites=JobDbQueries.queryJobList(dbHelper);//查询收藏的招聘信息
        	// An empty result gets no adapter at all; child 1 stays shown with the no_collect text
        	// instead of the list.
        	if (favorites.size()!=0) {
        		adapter = new SimpleAdapter(mycollect.this, favorites,
    	    			R.layout.joblistview, new String[]{"company","position", "date"},
    	                new int[]{R.id.company_name, R.id.position_name, R.id.info_date});
    	        listView.setAdapter(adapter);//绑定适配器
    		viewSwitcher.setDisplayedChild(0);
    		progressBar.setVisibility(View.GONE);	
			}else {
				viewSwitcher.setDisplayedChild(1);
	    		progressBar.setVisibility(View.GONE);
	    		progressText.setText(R.string.no_collect);
			}
        	
		} catch (Exception e) {
			// Any failure in the query or adapter setup lands here and shows load_error in the
			// same panel.
			viewSwitcher.setDisplayedChild(1);
    		progressBar.setVisibility(View.GONE);	
			progressText.setText(R.string.load_error);		
		}
        
        listView.setOnItemClickListener(new CollectItemClickListener(this,listView,bbsIntent,jobIntent));//设置列表项的点击事件
        // Assigned at the end of onCreate, which runs before onResume starts the worker thread.
        handler=new CollectHandler(this);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	
		// Runs on every resume, including the first one after onCreate, so the data is loaded
		// again each time the screen comes back.
		new Thread(new CollectLoadRunnable(this)).start();//加载数据
    }
    
    @Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {			
	}
	
	//弹出打开外部链接的确认窗口
	protected final void showExternalLinkDialog(final String url){
   		// Asks before leaving for an external posting: confirm hands url to UrlOpenListener,
   		// cancel goes to DialogDismissListener.
   		AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
    	   		
    	alertDialog.setMessage("此条招聘信息为外部链接，是否允许用浏览器浏览？");
    	alertDialog.setTitle("提示");
        	 
        alertDialog.setPositiveButton("确认",new UrlOpenListener(this,url));
        alertDialog.setNegativeButton("取消", new DialogDismissListener(this));
        alertDialog.create().show();
	}
    
	//创建长按列表项的菜单
	View.OnCreateContextMenuListener contextMenuListener=new CollectContextMenuListener(this);
}
