/*
 * Button handler for the empty-keyword warning; it adds no work to the button's default closing.
 */
package my.bbs;

import android.content.DialogInterface;

final class SearchWarningDismissListener implements DialogInterface.OnClickListener {
	final SearchClickListener owner;

	SearchWarningDismissListener(SearchClickListener owner1) {
		owner = owner1;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
