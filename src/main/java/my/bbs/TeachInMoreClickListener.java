/*
 * Footer tap handler: shows the loading label, then asks the activity for the next page through
 * loadMore().
 */
package my.bbs;

import android.view.View;

final class TeachInMoreClickListener implements View.OnClickListener {
	final teach_in owner;

	TeachInMoreClickListener(teach_in o) {
		owner = o;
	}

	public final void onClick(View view) {
		owner.moreText.setText(R.string.loading);
		owner.loadMore();
	}
}
