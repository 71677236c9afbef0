/*
 * Dialog button handler that only calls proceed() on the owning activity. Unlike AdSkipListener,
 * it reports nothing first.
 */
package my.bbs;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {
	final RewardClickListener owner;

	RetryDialogListener(RewardClickListener o) {
		owner = o;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.proceed();
	}
}
