/*
 * Relabels activityButton with the activities entry at the picked position, saves that position in
 * activityIndex and closes the dialog; the position must be a valid index of that array.
 */
package my.bbs;

import android.content.DialogInterface;

final class SettingStartupActivityChoiceListener implements
		DialogInterface.OnClickListener {
	final SettingStartupActivityClickListener owner;

	SettingStartupActivityChoiceListener(
			SettingStartupActivityClickListener owner1) {
		owner = owner1;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.activityButton.setText(owner.owner.getResources()
				.getStringArray(R.array.activities)[which]);
		owner.owner.activityIndex = which;

		dialog.dismiss();
	}
}
