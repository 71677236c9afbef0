/*
 * Footer tap that shows the loading label, then asks the owner to fetch the next search page.
 */
package my.bbs;

import android.view.View;

final class SearchResultMoreClickListener implements View.OnClickListener {
	final search_result owner;

	SearchResultMoreClickListener(search_result search_result1) {
		owner = search_result1;
	}

	public final void onClick(View v) {
		owner.moreText.setText(R.string.loading);
		owner.loadMore();
	}
}
