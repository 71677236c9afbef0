/*
 * Cancel button of the new-version dialog; it closes the dialog and opens nothing.
 */
package my.bbs;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
	final SettingUpdateCheckListener owner;

	UpdateCancelListener(SettingUpdateCheckListener owner1) {
		owner = owner1;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
