/*
 * Tab i opens an Intent for tabs[i], labelled names[i]. Menu item ids 0 to 3 double as indexes
 * into menuScreens, so the order of the menu.add calls and the order of that array must match.
 */
package my.bbs;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TabHost;

/**
 * Home screen: one tab per entry of R.array.activities, opening on the tab saved as chk_activity.
 * The options menu reaches favourites, notices, settings and ads off.
 */
public class main extends TabActivity {

	private final String prefsName = "settings";
	/**
	 * R.array.activities needs at least as many entries as this array, since names[i] is read for
	 * each class.
	 */
	private final Class[] tabs = { recommend.class, job_info.class, teach_in.class, major.class, search.class };
	private final Class[] menuScreens = { mycollect.class, sysInfo.class, setting.class, ad_off.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TabHost tabHost = getTabHost();
		String[] names = getResources().getStringArray(R.array.activities);
		for (int i = 0; i < tabs.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(names[i]).setIndicator(names[i])
					.setContent(new Intent(this, tabs[i])));
		}
		tabHost.setCurrentTab(getSharedPreferences(prefsName, MODE_PRIVATE).getInt("chk_activity", 0));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, R.string.mycollect);
		menu.add(0, 1, 1, R.string.sysInfo);
		menu.add(0, 2, 2, "设置");
		menu.add(0, 3, 3, "去除广告");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item id picks the screen, so id 2 ("设置") opens setting.
		startActivity(new Intent(this, menuScreens[item.getItemId()]));
		return true;
	}
}
