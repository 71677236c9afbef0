/*
 * Dialog button for the recommend screen whose only effect is closing the dialog it belongs to.
 */
package my.bbs;

import android.content.DialogInterface;

final class RecommendDismissClickListener implements DialogInterface.OnClickListener {
	final recommend owner;

	RecommendDismissClickListener(recommend recommend1) {
		owner = recommend1;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
