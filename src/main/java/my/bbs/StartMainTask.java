package my.bbs;

import android.content.Intent;

/**
 * Runs when the splash time is up with a network: stores new notices, offers a newer version,
 * then starts main.
 */
final class StartMainTask implements Runnable {
	final index owner;
	private final Intent intent;

	StartMainTask(index o, Intent intent) {
		owner = o;
		this.intent = intent;
	}

	public final void run() {
		owner.syncInfo();
		owner.checkUpdate();
		// Started last, after the notice sync and the update check have returned.
		owner.startActivity(intent);
	}
}
