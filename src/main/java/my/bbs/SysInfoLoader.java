package my.bbs;

import java.util.ArrayList;

/**
 * Runs off the UI thread and reports to owner.handler with message 0 and the rows loaded or 1 (none).
 */
final class SysInfoLoader implements Runnable {
	final sysInfo owner;

	SysInfoLoader(sysInfo o) {
		owner = o;
	}

	public final void run() {
		ArrayList list = JobDbQueries.queryInfoList(owner.db);

		if (list.size() != 0) {
			// The handler refills infos on the UI thread, only when new rows exist, so an empty
			// result keeps the previous list.
			owner.handler.obtainMessage(0, list).sendToTarget();
		} else {
			owner.handler.sendEmptyMessage(1);
		}
	}
}
