/*
 * Stores the picked position in jobCategoryIndex and labels jobCategoryButton with the
 * jobinfo_title entry at that position, then closes the dialog.
 */
package my.bbs;

import android.content.DialogInterface;

final class SettingJobCategoryChoiceListener implements
		DialogInterface.OnClickListener {
	final SettingJobCategoryClickListener owner;

	SettingJobCategoryChoiceListener(SettingJobCategoryClickListener owner1) {
		owner = owner1;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.jobCategoryIndex = which;
		owner.owner.jobCategoryButton.setText(owner.owner.getResources()
				.getStringArray(R.array.jobinfo_title)[which]);
		dialog.dismiss();
	}
}
