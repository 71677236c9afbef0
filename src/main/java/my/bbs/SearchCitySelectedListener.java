/*
 * Maps a city spinner position to the entry at the same index of search_city_code.
 */
package my.bbs;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps owner.cityValue in step with the city spinner selection.
 */
final class SearchCitySelectedListener implements AdapterView.OnItemSelectedListener {
	final search owner;

	SearchCitySelectedListener(search search1) {
		owner = search1;
	}

	public final void onItemSelected(AdapterView<?> adapterview, View view,
			int position, long id) {
		// search_city_code must list codes in the spinner's order; e.g. position 2 takes the third
		// code.
		owner.cityValue = owner.getResources()
				.getStringArray(R.array.search_city_code)[position].toString();
	}

	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
