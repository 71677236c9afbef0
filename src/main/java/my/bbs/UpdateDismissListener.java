/*
 * Confirm button of the up-to-date dialog in SettingUpdateCheckListener; it only closes the
 * dialog.
 */
package my.bbs;

import android.content.DialogInterface;

final class UpdateDismissListener implements DialogInterface.OnClickListener {
	final SettingUpdateCheckListener owner;

	UpdateDismissListener(SettingUpdateCheckListener owner1) {
		owner = owner1;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
