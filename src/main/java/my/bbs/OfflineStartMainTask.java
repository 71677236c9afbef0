package my.bbs;

import android.content.Intent;

/**
 * Runs when the splash time is up without a network: starts main only.
 */
final class OfflineStartMainTask implements Runnable {
	final index owner;
	private final Intent intent;

	OfflineStartMainTask(index o, Intent intent) {
		owner = o;
		this.intent = intent;
	}

	public final void run() {
		// Unlike StartMainTask, it neither syncs notices nor checks for an update.
		owner.startActivity(intent);
	}
}
