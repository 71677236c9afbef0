/*
 * Labels teachInButton with the xj_city entry at the picked position, keeps that position in
 * teachInIndex and closes the dialog.
 */
package my.bbs;

import android.content.DialogInterface;

final class SettingLectureRegionChoiceListener implements
		DialogInterface.OnClickListener {
	final SettingLectureRegionClickListener owner;

	SettingLectureRegionChoiceListener(SettingLectureRegionClickListener owner1) {
		owner = owner1;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.teachInButton.setText(owner.owner.getResources()
				.getStringArray(R.array.xj_city)[which]);
		owner.owner.teachInIndex = which;
		dialog.dismiss();
	}
}
