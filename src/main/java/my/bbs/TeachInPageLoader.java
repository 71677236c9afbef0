package my.bbs;

import java.util.ArrayList;

/**
 * Loads the page and hands its rows to the handler with message 1; any exception reports message 0.
 */
final class TeachInPageLoader implements Runnable {
	final teach_in owner;

	TeachInPageLoader(teach_in o) {
		owner = o;
	}

	public final void run() {
		try {
			ArrayList list = owner.parseTopics(owner.cityIndexText, owner.page);

			if (list.size() != 0) {
				// a short page means there is nothing more to load
				if (list.size() < 20) {
					owner.noMore = true;
				}
				owner.handler.obtainMessage(1, list).sendToTarget();
			} else {
				// An empty list with loadFailed clear means no listings, not a failure.
				if ((list.size() == 0) && (!owner.loadFailed)) {
					owner.handler.sendEmptyMessage(3);
				} else {
					owner.handler.sendEmptyMessage(0);
				}
			}

		} catch (Exception e) {
			owner.handler.sendEmptyMessage(0);
		}

	}

}
