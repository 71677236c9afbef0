package my.bbs;

import android.content.DialogInterface;

/**
 * City picker callback. owner.owner is the activity whose city button and list it updates.
 */
final class TeachInCityChoiceListener implements DialogInterface.OnClickListener {
	final CityDialogOpener owner;

	TeachInCityChoiceListener(CityDialogOpener o) {
		owner = o;
	}

	/**
	 * which is the chosen index in R.array.xj_city.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.cityButton.setText(owner.owner.getResources().getStringArray(
				R.array.xj_city)[which]);
		// The city code sent to parseTopics is the list position as a string, e.g. the third entry
		// gives "2".
		owner.owner.cityIndexText = String.valueOf(which);
		// reload() runs before cityIndex is updated.
		owner.owner.refresh();
		owner.owner.cityIndex = which;
		// Dismissed after the new city is applied and the refresh has been asked for.
		dialog.dismiss();
	}
}
