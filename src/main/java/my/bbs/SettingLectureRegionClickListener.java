/*
 * Each tap builds a fresh dialog, so the checked item comes from teachInIndex at tap time; a pick,
 * through SettingLectureRegionChoiceListener, both stores the new index and relabels
 * teachInButton.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.View;

/**
 * Opens the lecture-region picker over xj_city with teachInIndex preselected.
 */
final class SettingLectureRegionClickListener implements View.OnClickListener {
	final setting owner;

	SettingLectureRegionClickListener(setting setting1) {
		owner = setting1;
	}

	public final void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(owner)
				.setTitle("宣讲会-关注地区")
				.setSingleChoiceItems(
						owner.getResources().getStringArray(R.array.xj_city),
						owner.teachInIndex,
						new SettingLectureRegionChoiceListener(this));
		dialog.create().show();
	}
}
