package my.bbs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Appends the page at owner.page to items, then reports message 2, or -1 if empty.
 */
final class TeachInAppendTask implements Runnable {
	final teach_in owner;

	TeachInAppendTask(teach_in o) {
		owner = o;
	}

	public final void run() {
		ArrayList emptyList = new ArrayList();
		try {
			ArrayList list = owner.parseTopics(owner.cityIndexText, owner.page);

			if (list.size() != 0) {
				// a short page means there is nothing more to load
				if (list.size() < 20) {
					owner.noMore = true;
				}
				for (int i = 0; i < list.size(); i++) {
					HashMap item = (HashMap) list.get(i);
					owner.items.add(item);
				}
				list.clear();

				owner.handler.sendEmptyMessage(2);
			} else {
				owner.handler.sendEmptyMessage(-1);
			}
		} catch (Exception e) {
			// a failed fetch is answered like an empty page
			owner.handler.sendEmptyMessage(-1);
		}
	}
}
