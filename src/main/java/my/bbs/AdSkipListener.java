/*
 * Dialog button handler that passes the owning activity and the strings "ad_kickoff" and "pass" to
 * com.baidu.mobstat.b.a, then calls proceed() on that activity.
 */
package my.bbs;

import android.content.DialogInterface;

final class AdSkipListener implements DialogInterface.OnClickListener {
	final RewardClickListener owner;

	AdSkipListener(RewardClickListener o) {
		owner = o;
	}

	public final void onClick(DialogInterface dialog, int which) {
		com.baidu.mobstat.b.a(owner.activity, "ad_kickoff", "pass");
		owner.activity.proceed();
	}
}
