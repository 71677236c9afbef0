/*
 * Lets the user view six saved choices, each stored as an index into a string array, and keeps
 * them in the private settings preferences file. onCreate reads each index from its chk_ key, with
 * 0 as the default, and shows the matching array entry on its button. It then attaches one
 * listener per button and one each to the update, feedback and about fields, each listener getting
 * this activity. onStop writes all six index fields back in one commit, so the values they hold
 * when the screen stops are what later reads see.
 */
package my.bbs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class setting extends Activity {

	Button jobCityButton;
	Button recommendButton;
	Button jobCategoryButton;
	Button activityButton;
	Button sortCityButton;
	Button teachInButton;

	int activityIndex;
	int recommendIndex;
	int jobCategoryIndex;
	int jobCityIndex;
	int sortCityIndex;
	int teachInIndex;

	int currentVersion = 7;

	/**
	 * Preferences file name, also used by teach_in to read chk_teachin.
	 */
	private final String prefsName = "settings";

	TextView updateField;
	private TextView feedbackField;
	private TextView aboutField;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);

		activityButton = (Button) findViewById(R.id.btn_activity);
		recommendButton = (Button) findViewById(R.id.btn_recommend);
		jobCityButton = (Button) findViewById(R.id.btn_jobcity);
		jobCategoryButton = (Button) findViewById(R.id.btn_jobstyle);
		sortCityButton = (Button) findViewById(R.id.btn_sortcity);
		teachInButton = (Button) findViewById(R.id.btn_teachin);

		final SharedPreferences prefs = this.getSharedPreferences(
				this.prefsName, MODE_PRIVATE);

		// Each stored index must be a position in the array shown for it, as an index beyond its
		// array's length throws when the label is looked up below.
		activityIndex = prefs.getInt("chk_activity", 0);
		recommendIndex = prefs.getInt("chk_recommend", 0);
		jobCityIndex = prefs.getInt("chk_jobcity", 0);
		jobCategoryIndex = prefs.getInt("chk_jobstyle", 0);
		sortCityIndex = prefs.getInt("chk_sortcity", 0);
		teachInIndex = prefs.getInt("chk_teachin", 0);

		activityButton.setText(getResources().getStringArray(R.array.activities)[activityIndex]);
		recommendButton.setText(getResources().getStringArray(R.array.job_style)[recommendIndex]);
		// Job city indexes 51 and 52 show fixed labels instead of their array entries, matching
		// the city dialog handler.
		if (jobCityIndex == 51)
			jobCityButton.setText("甘青宁");
		else if (jobCityIndex == 52)
			jobCityButton.setText("疆藏");
		else
			jobCityButton.setText(getResources().getStringArray(R.array.job_city)[jobCityIndex]);
		
		jobCategoryButton.setText(getResources().getStringArray(R.array.jobinfo_title)[jobCategoryIndex]);
		sortCityButton.setText(getResources().getStringArray(R.array.major_city)[sortCityIndex]);
		teachInButton.setText(getResources().getStringArray(R.array.xj_city)[teachInIndex]);

		updateField = (TextView) findViewById(R.id.field_update);
		aboutField = (TextView) findViewById(R.id.field_about);
		feedbackField = (TextView) findViewById(R.id.field_feedback);

		// Every listener receives this activity, so it can reach the package-visible buttons and
		// index fields.
		activityButton.setOnClickListener(new SettingStartupActivityClickListener(this));
		recommendButton.setOnClickListener(new SettingJobStyleClickListener(this));
		jobCityButton.setOnClickListener(new SettingPublishCityClickListener(this));
		jobCategoryButton.setOnClickListener(new SettingJobCategoryClickListener(this));
		sortCityButton.setOnClickListener(new SettingFocusCityClickListener(this));
		teachInButton.setOnClickListener(new SettingLectureRegionClickListener(this));
		updateField.setOnClickListener(new SettingUpdateCheckListener(this));
		feedbackField.setOnClickListener(new SettingFeedbackClickListener(this));
		aboutField.setOnClickListener(new SettingAboutClickListener(this));

	}

	@Override
	protected void onStop() {
		super.onStop();
		final SharedPreferences prefs = this.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);

		// commit writes synchronously on the UI thread before returning, and all six keys are
		// saved together in one edit.
		prefs.edit().putInt("chk_activity", activityIndex)
				.putInt("chk_recommend", recommendIndex)
				.putInt("chk_jobcity", jobCityIndex)
				.putInt("chk_jobstyle", jobCategoryIndex)
				.putInt("chk_sortcity", sortCityIndex)
				.putInt("chk_teachin", teachInIndex).commit();

	}

}
