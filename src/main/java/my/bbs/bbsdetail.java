/*
 * Shows one post's detail. It reads the path, date, title, source and tag number from the starting
 * Intent. It marks the collect button by whether the path is already in the joblist table, then
 * starts DetailParser on a new thread, and DetailHandler applies the results to the views. The ad
 * layout is hidden when the ad_on preference is false.
 */
package my.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.adsmogo.adview.AdsMogoLayout;

public class bbsdetail extends Activity {
    /**
     * Set when reading the title or source extra throws, for example when "from" is absent.
     */
    boolean hasError = false;
    DatabaseHelper dbHelper;
    String detailText;
    Handler uiHandler;
    String webPath;
    String jobDate;
    String insertSql;
    String jobTitle;
    String sourceText;
    /**
     * collectIndex holds the joblist id matching webPath, or a negative value when the post is not
     * collected; collected records the result of that test.
     */
    Boolean collected;
    int collectIndex;
    private boolean adsEnabled;
    private final String prefsName = "settings";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bbsdetail);
        
        
        
        this.adsEnabled = getSharedPreferences(prefsName, MODE_PRIVATE).getBoolean("ad_on", true);
        ImageView imageView = (ImageView) findViewById(R.id.image_detail_mark);
        TextView titleView = (TextView) findViewById(R.id.text_jobtitle);
        TextView sourceView = (TextView) findViewById(R.id.text_frombbs);
        TextView dateView = (TextView) findViewById(R.id.text_jobdate);
        TextView contentView = (TextView) findViewById(R.id.text_jobcontent);
        TextView statusText = (TextView) findViewById(R.id.text_progbar);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progbar);
        ViewSwitcher viewSwitcher = (ViewSwitcher) findViewById(R.id.view_swi);
        Button button = (Button) findViewById(R.id.btn_collect);
        AdsMogoLayout adsMogoLayout = (AdsMogoLayout) findViewById(R.id.admogo_layout);
        if (!this.adsEnabled) {
            adsMogoLayout.setVisibility(View.GONE);
        }
        this.dbHelper = new DatabaseHelper(getApplicationContext(), "yingjiesheng.db");
        // Switches from child 0 to child 1 before loading starts.
        viewSwitcher.showNext();
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        Bundle extras = getIntent().getExtras();
        // "web" and "date" are required: a missing extra makes toString() throw and onCreate fail,
        // unlike title and from below.
        this.webPath = extras.getString("web").toString();
        this.jobDate = extras.getString("date").toString();
        dateView.setText(this.jobDate);
        try {
            this.jobTitle = extras.getString("title").toString();
            titleView.setText(this.jobTitle);
            this.sourceText = "来源：" + extras.getString("from").toString();
            sourceView.setText(this.sourceText);
        } catch (Exception e) {
            this.hasError = true;
        }
        // getInt gives 0 when image_mark_no is absent, so no tag is drawn.
        switch (extras.getInt("image_mark_no")) {
            case 1:
                imageView.setBackgroundResource(R.drawable.image_tag_new);
                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.image_tag_r);
                break;
        }
        this.collectIndex = JobDbQueries.findIdByColumn(this.dbHelper, "joblist", "web", this.webPath);
        if (this.collectIndex >= 0) {
            this.collected = true;
            button.setText(R.string.collect_yes);
        } else {
            this.collected = false;
            button.setText(R.string.collect_no);
        }
        // The handler is created before the thread starts, so results posted by the parser always
        // have a target.
        this.uiHandler = new DetailHandler(this, contentView, progressBar, statusText, viewSwitcher, sourceView);
        new Thread(new DetailParser(this, button)).start();
    }
}
