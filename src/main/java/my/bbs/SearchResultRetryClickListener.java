/*
 * Retry tap on the error footer: it stops further taps on the footer and starts a fresh search
 * through owner.refresh.
 */
package my.bbs;

import android.view.View;
import android.widget.LinearLayout;

final class SearchResultRetryClickListener implements View.OnClickListener {
	final search_result owner;
	private final LinearLayout footerLayout;

	SearchResultRetryClickListener(search_result search_result1,
			LinearLayout footerLayout1) {
		owner = search_result1;
		footerLayout = footerLayout1;
	}

	public final void onClick(View v) {
		footerLayout.setClickable(false);
		owner.refresh();
	}
}
