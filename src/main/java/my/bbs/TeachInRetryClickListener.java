/*
 * Error-layout tap handler: disables further taps, then refreshes. TeachInHandler makes the layout
 * tappable again only when the reload fails with message 0.
 */
package my.bbs;

import android.view.View;
import android.widget.LinearLayout;

final class TeachInRetryClickListener implements View.OnClickListener {
	final teach_in owner;
	private final LinearLayout layout;

	TeachInRetryClickListener(teach_in o, LinearLayout linearLayout) {
		owner = o;
		layout = linearLayout;
	}

	public final void onClick(View view) {
		layout.setClickable(false);
		owner.refresh();
	}
}
