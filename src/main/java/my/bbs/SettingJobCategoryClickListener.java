/*
 * Shows the job category picker built from jobinfo_title, checking the item at jobCategoryIndex; a
 * pick is handled by SettingJobCategoryChoiceListener, which updates that same index.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.View;

final class SettingJobCategoryClickListener implements View.OnClickListener {
	final setting owner;

	SettingJobCategoryClickListener(setting setting1) {
		owner = setting1;
	}

	public final void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(owner)
				.setTitle("招聘信息-招聘分类")
				.setSingleChoiceItems(
						owner.getResources()
								.getStringArray(R.array.jobinfo_title),
						owner.jobCategoryIndex,
						new SettingJobCategoryChoiceListener(this));
		dialog.create().show();
	}
}
