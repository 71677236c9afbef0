/*
 * Handles a pick in the focus-city dialog: the chosen index goes to sortCityIndex, major_city's
 * entry at that index becomes the button label, then the dialog closes.
 */
package my.bbs;

import android.content.DialogInterface;

final class SettingFocusCityChoiceListener implements
		DialogInterface.OnClickListener {
	final SettingFocusCityClickListener owner;

	SettingFocusCityChoiceListener(SettingFocusCityClickListener owner1) {
		owner = owner1;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.sortCityIndex = which;
		owner.owner.sortCityButton.setText(owner.owner.getResources()
				.getStringArray(R.array.major_city)[which]);
		dialog.dismiss();
	}
}
