/*
 * Search form with a city spinner from search_city, a job style spinner from search_jobstyle and a
 * keyword box. Both selection listeners and the OK listener get this activity, and the OK listener
 * also gets the keyword field and an intent for search_result.
 */
package my.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public class search extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);     
    
        setContentView(R.layout.search);
        
        final Spinner cityList=(Spinner)findViewById(R.id.sp_city);
        final Spinner jobStyleList=(Spinner)findViewById(R.id.sp_jobstyle);
        Button ok=(Button)findViewById(R.id.button_ok);
        final EditText keyword=(EditText) findViewById(R.id.input_job);
        
        //意图
        final Intent intent=new Intent(this,search_result.class);
        
        ArrayAdapter<CharSequence> adapter1=ArrayAdapter.createFromResource(this, R.array.search_city, android.R.layout.simple_spinner_item);      
        ArrayAdapter<CharSequence> adapter2=ArrayAdapter.createFromResource(this, R.array.search_jobstyle, android.R.layout.simple_spinner_item);
        
       
        // Open dropdown rows use the platform dropdown layout, while the closed spinner uses
        // simple_spinner_item.
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        
        cityList.setAdapter(adapter1);
        jobStyleList.setAdapter(adapter2);
        cityList.setOnItemSelectedListener(new SearchCitySelectedListener(this));
        jobStyleList.setOnItemSelectedListener(new SearchJobStyleSelectedListener(this));
        ok.setOnClickListener(new SearchClickListener(this,keyword,intent));
      
    }
	  /**
	   * Both start as the string "0" and are package-visible, so listeners built with this
	   * activity can reach them.
	   */
	  String cityValue="0";
	  String styleValue="0";
}
