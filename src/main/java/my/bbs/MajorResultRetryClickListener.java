package my.bbs;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Retry tap on major_result's load-error view; the layout stays unclickable until the next error.
 */
final class MajorResultRetryClickListener implements View.OnClickListener {
	final major_result owner;
	private final LinearLayout layout;

	MajorResultRetryClickListener(major_result o, LinearLayout layout) {
		owner = o;
		this.layout = layout;
	}

	public final void onClick(View v) {
		// Turned off first so repeated taps during the refresh cannot start more loads.
		layout.setClickable(false);
		owner.refresh();
	}
}
