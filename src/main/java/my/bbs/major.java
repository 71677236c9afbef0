/*
 * Shows a three-column list whose title and rows depend on majorIndex: 0 fills rows from the
 * hotmajor array, 1 from hotjobname. Each builder walks its array three entries at a time and
 * makes one HashMap per row under tv1, tv2 and tv3. MajorGridAdapter maps those keys to three text
 * views, and tapping the title goes to TitleClickListener.
 */
package my.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class major extends Activity {
	/**
	 * Set to the activity in each onCreate, so it refers to the most recently created one.
	 */
	public static major instance;
	int majorIndex;//大类下标
	TextView titleText;//标题
	ArrayList items=new ArrayList();//列表项数据
	MajorGridAdapter adapter;//自定义网格结构适配器
	private ListView listView;//列表
	
	/*
	 * 创建热门专业推荐列表
	 */
	final ArrayList buildHotMajorList(){
	    	    	
    	ArrayList list=new ArrayList();
    	
    	//三列布局
    	for(int i=0,j=getResources().getStringArray(R.array.hotmajor).length;i<j;i+=3){
    		
    		HashMap<String,String> hashMap=new HashMap<>();   
    		
    		hashMap.put("tv1",getResources().getStringArray(R.array.hotmajor)[i]);
    		
    		// On a short last row, each missing column still gets its key with a null value.
    		if(i+1>=j){
    			hashMap.put("tv2", null);
                hashMap.put("tv3",null);
    		}else if(i+1<j&&i+2>=j){
    			hashMap.put("tv2",getResources().getStringArray(R.array.hotmajor)[i+1]);
    			hashMap.put("tv3",null);
    		}else{
    			hashMap.put("tv2",getResources().getStringArray(R.array.hotmajor)[i+1]);
    			hashMap.put("tv3",getResources().getStringArray(R.array.hotmajor)[i+2]);
    		}
    		  		
    		list.add(hashMap);
    		  		
    	}
    	return list;//返回列表数据
	}
	
	/*
	 * 创建热门职位推荐列表
	 */
	final ArrayList buildHotJobList(){
		
	    ArrayList list=new ArrayList();
	    	
	    for(int i=0,j=getResources().getStringArray(R.array.hotjobname).length;i<j;i+=3){
				
		    HashMap<String,String> hashMap=new HashMap<>();
				
		    hashMap.put("tv1", getResources().getStringArray(R.array.hotjobname)[i]);
					
			if(i+1>=j){
				hashMap.put("tv2", null);
			    hashMap.put("tv3",null);
			}else if(i+1<j&&i+2>=j){
				hashMap.put("tv2",getResources().getStringArray(R.array.hotjobname)[i+1]);
				hashMap.put("tv3",null);
			}else{
				hashMap.put("tv2",getResources().getStringArray(R.array.hotjobname)[i+1]);
				hashMap.put("tv3",getResources().getStringArray(R.array.hotjobname)[i+2]);
			}
				
		    list.add(hashMap);
				
		}
		return list;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance=this;
        setContentView(R.layout.majorlist);
        
        titleText=(TextView)findViewById(R.id.text_titlebar);
        // majorIndex also indexes the majors array, so it must be in range there.
        titleText.setText(getResources().getStringArray(R.array.majors)[majorIndex]);
        
        //根据点击对象初始化列表数据
        switch(majorIndex){
    	case 0:items=buildHotMajorList();break;
    	case 1:items=buildHotJobList();break;
    	default:break;                                                                
    	}
        
        listView=(ListView)findViewById(R.id.list); 
        
        //自定义适配器
        adapter = new MajorGridAdapter(this,items, 
        		new String[]{"tv1", "tv2","tv3"},
        		new int[]{R.id.tv_1,R.id.tv_2,R.id.tv_3});       
        listView.setAdapter(adapter);//绑定适配器
                        
        titleText.setOnClickListener(new TitleClickListener(this));//设置标题栏的点击事件
        
    }
	
    //捕获返回键事件
    @Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returning false without calling the superclass leaves every key, back included,
		// unhandled by this activity, so the default Activity key handling never runs.
		return false;
	}
 	

}
