/*
 * Applies DetailParser's outcome on the UI thread. Message 0 blanks the content and shows
 * load_error2 where the spinner was. Message 1 flips the switcher and shows the parsed source and
 * detail text.
 */
package my.bbs;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

final class DetailHandler extends Handler {
	final bbsdetail owner;
	private final TextView contentView;
	private final ProgressBar progressBar;
	private final TextView errorView;
	private final ViewSwitcher switcher;
	private final TextView sourceView;

	DetailHandler(bbsdetail owner, TextView contentView,
			ProgressBar progressBar, TextView errorView,
			ViewSwitcher switcher, TextView sourceView) {
		this.owner = owner;
		this.contentView = contentView;
		this.progressBar = progressBar;
		this.errorView = errorView;
		this.switcher = switcher;
		this.sourceView = sourceView;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			contentView.setText("");
			progressBar.setVisibility(View.GONE);
			errorView.setText(R.string.load_error2);
			break;
		case 1:
			// showPrevious wraps around, so on a two-view switcher it toggles whichever child is
			// shown. A second message 1 would flip it back.
			switcher.showPrevious();
			sourceView.setText(owner.sourceText);
			contentView.setText(owner.detailText + "\n\n\n");
			break;
		default:
			break;
		}
	}
}
