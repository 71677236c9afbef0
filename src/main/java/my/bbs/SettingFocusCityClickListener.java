/*
 * Opens a single-choice dialog over major_city with sortCityIndex checked, so the current setting
 * shows as selected; the choice listener writes the new pick back.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.View;

final class SettingFocusCityClickListener implements View.OnClickListener {
	final setting owner;

	SettingFocusCityClickListener(setting setting1) {
		owner = setting1;
	}

	public final void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(owner)
				.setTitle("分类求职-关注城市")
				.setSingleChoiceItems(
						owner.getResources().getStringArray(R.array.major_city),
						owner.sortCityIndex,
						new SettingFocusCityChoiceListener(this));
		dialog.create().show();
	}
}
