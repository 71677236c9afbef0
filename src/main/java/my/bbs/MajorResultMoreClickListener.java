package my.bbs;

import android.view.View;

/**
 * Footer "more" on major_result: shows the loading text, then loads the next page.
 */
final class MajorResultMoreClickListener implements View.OnClickListener {
	final major_result owner;

	MajorResultMoreClickListener(major_result o) {
		owner = o;
	}

	public final void onClick(View v) {
		// Set before loadNextPage so the footer shows progress while the next page loads.
		owner.moreText.setText(R.string.loading);
		owner.loadNextPage();
	}
}
