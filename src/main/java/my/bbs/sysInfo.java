/*
 * Lists stored system notices, read through JobDbQueries, with their title, read state and date.
 * onCreate queries once and binds a SimpleAdapter to a non-empty result. Otherwise it leaves the
 * switcher on its second view with a no-notice or error message, and any exception from the query
 * leads to the error branch. On each onResume, including the first one after onCreate,
 * SysInfoLoader starts on a new thread with this activity. Item clicks go to
 * SysInfoItemClickListener with an intent for infodetail.
 */
package my.bbs;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

public class sysInfo extends ListActivity implements OnScrollListener {
	private Button cityButton;
	SimpleAdapter adapter;
	/**
	 * Result of the query that the adapter is bound to; it stays null if the query threw.
	 */
	ArrayList infos;

	DatabaseHelper db;
	int page = 1;
	ProgressBar progressBar;
	Handler handler;
	ViewSwitcher viewSwitcher;
	TextView statusText;

	private ImageView arrowImage;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.listview);
        ListView lstInfo = (ListView) findViewById(android.R.id.list);
        final Intent intent = new Intent(this, infodetail.class);
        TextView titleText = (TextView) this.findViewById(R.id.text_titlebar);
        
        db = new DatabaseHelper(getApplicationContext(), "yingjiesheng.db");
        titleText.setText(R.string.sysInfo);

        statusText = (TextView) this.findViewById(R.id.text_progbar);
    	progressBar = (ProgressBar) findViewById(R.id.progbar);
    	arrowImage = (ImageView) findViewById(R.id.img_arrow);
		arrowImage.setVisibility(View.GONE);
    	viewSwitcher = (ViewSwitcher) findViewById(R.id.view_swi);
    	cityButton = (Button) findViewById(R.id.btn_job_city);
    	cityButton.setVisibility(View.GONE);
        // The second child holds the spinner and status text, shown during the query and kept when
        // there is nothing to list.
        viewSwitcher.setDisplayedChild(1);
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText(R.string.loading);
        try {
			infos = JobDbQueries.queryInfoList(db);
			// The adapter is created only for a non-empty result, so with no rows the list has no
			// adapter at all.
			if (infos.size() != 0) {
				adapter = new SimpleAdapter(this, infos, R.layout.joblistview,
						new String[] { "title", "readState", "date" }, new int[] {
								R.id.company_name, R.id.position_name,
								R.id.info_date });
				lstInfo.setAdapter(adapter);
				viewSwitcher.setDisplayedChild(0);
	        	progressBar.setVisibility(View.GONE);
	        }
			else {
				viewSwitcher.setDisplayedChild(1);
				progressBar.setVisibility(View.GONE);
				statusText.setText(R.string.no_sysInfo);
			}
		} catch (Exception e) {
			viewSwitcher.setDisplayedChild(1);
			progressBar.setVisibility(View.GONE);
			statusText.setText(R.string.load_error);
		}

        // The click listener is set in every case, including when no adapter was bound.
        lstInfo.setOnItemClickListener(new SysInfoItemClickListener(this, lstInfo, intent));

        // onResume runs only after onCreate returns, so the loader started there always finds this
        // handler set.
        handler = new SysInfoHandler(this);
    }

    @Override
	public void onResume() {
		super.onResume();
		new Thread(new SysInfoLoader(this)).start();
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

}
