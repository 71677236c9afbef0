/*
 * Opens a single-choice dialog over the xj_city array with owner.cityIndex preselected.
 * TeachInCityChoiceListener applies the pick, refreshes the list and dismisses the dialog.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.View;

final class CityDialogOpener implements View.OnClickListener {
	final teach_in owner;

	CityDialogOpener(teach_in o) {
		owner = o;
	}

	public final void onClick(View view) {
		AlertDialog dialog = new AlertDialog.Builder(owner)
				.setTitle("选择城市")
				.setSingleChoiceItems(
						owner.getResources().getStringArray(R.array.xj_city),
						owner.cityIndex, new TeachInCityChoiceListener(this)).create();
		dialog.show();
	}
}
