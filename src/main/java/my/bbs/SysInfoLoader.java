package my.bbs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs off the UI thread and reports to owner.handler with message 0 (rows loaded) or 1 (none).
 */
final class SysInfoLoader implements Runnable {
	final sysInfo owner;

	SysInfoLoader(sysInfo o) {
		owner = o;
	}

	public final void run() {
		ArrayList emptyList = new ArrayList();
		ArrayList list = JobDbQueries.queryInfoList(owner.db);

		if (list.size() != 0) {
			// Cleared only when new rows exist, so an empty result keeps the previous list.
			owner.infos.clear();

			for (int i = 0; i < list.size(); i++) {
				HashMap item = (HashMap) list.get(i);
				owner.infos.add(item);
			}

			owner.handler.sendEmptyMessage(0);
		} else {
			owner.handler.sendEmptyMessage(1);
		}
	}
}
