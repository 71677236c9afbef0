package my.bbs;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps owner.styleValue as the spinner position written as a decimal string.
 */
final class SearchJobStyleSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final search owner;

	SearchJobStyleSelectedListener(search search1) {
		owner = search1;
	}

	public final void onItemSelected(AdapterView<?> adapterview,
			View view, int position, long id) {

		// The first entry gives "0"; the value is the index itself, not a code looked up anywhere.
		owner.styleValue = String.valueOf(position);
	}

	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
