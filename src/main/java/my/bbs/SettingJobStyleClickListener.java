/*
 * Shows the job style picker built from job_style, checking the item at recommendIndex;
 * SettingJobStyleChoiceListener records the pick into that same index and relabels the button.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.View;

final class SettingJobStyleClickListener implements View.OnClickListener {
	final setting owner;

	SettingJobStyleClickListener(setting setting1) {
		owner = setting1;
	}

	public final void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(owner)
				.setTitle("首页推荐-工作类型")
				.setSingleChoiceItems(
						owner.getResources().getStringArray(R.array.job_style),
						owner.recommendIndex,
						new SettingJobStyleChoiceListener(this));
		dialog.create().show();
	}
}
