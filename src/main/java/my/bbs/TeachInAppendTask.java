package my.bbs;

import java.util.ArrayList;

/**
 * Loads the page at owner.page and hands its rows to the handler with message 2, or reports -1 if
 * empty.
 */
final class TeachInAppendTask implements Runnable {
	final teach_in owner;

	TeachInAppendTask(teach_in o) {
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
				owner.handler.obtainMessage(2, list).sendToTarget();
			} else {
				owner.handler.sendEmptyMessage(-1);
			}
		} catch (Exception e) {
			// a failed fetch is answered like an empty page
			owner.handler.sendEmptyMessage(-1);
		}
	}
}
