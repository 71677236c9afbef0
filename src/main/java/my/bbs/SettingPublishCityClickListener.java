/*
 * The dialog lists job_city as is, so positions 51 and 52 show their job_city text in the list
 * while SettingPublishCityChoiceListener gives the button its own label for them.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.View;

/**
 * Opens the publish-city picker over job_city, checked at jobCityIndex.
 */
final class SettingPublishCityClickListener implements View.OnClickListener {
	final setting owner;

	SettingPublishCityClickListener(setting setting1) {
		owner = setting1;
	}

	public final void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(owner)
				.setTitle("招聘信息-发布城市")
				.setSingleChoiceItems(
						owner.getResources().getStringArray(R.array.job_city),
						owner.jobCityIndex,
						new SettingPublishCityChoiceListener(this));
		dialog.create().show();
	}
}
