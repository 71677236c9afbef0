/*
 * Dialog button that hands the click to onConfirm of the activity held by the RewardClickListener.
 */
package my.bbs;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
	final RewardClickListener owner;

	DialogConfirmListener(RewardClickListener owner1) {
		owner = owner1;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.onConfirm();
	}
}
