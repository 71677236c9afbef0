/*
 * Labels recommendButton with the job_style entry at the picked position and stores that position
 * in recommendIndex before closing the dialog.
 */
package my.bbs;

import android.content.DialogInterface;

final class SettingJobStyleChoiceListener implements
		DialogInterface.OnClickListener {
	final SettingJobStyleClickListener owner;

	SettingJobStyleChoiceListener(SettingJobStyleClickListener owner1) {
		owner = owner1;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.recommendButton.setText(owner.owner.getResources()
				.getStringArray(R.array.job_style)[which]);
		owner.owner.recommendIndex = which;

		dialog.dismiss();
	}
}
