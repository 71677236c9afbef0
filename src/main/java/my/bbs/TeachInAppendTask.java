package my.bbs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Appends the page at owner.pageIndex to itemList, then reports message 2, or -1 if empty.
 */
final class TeachInAppendTask implements Runnable {
	final teach_in owner;

	TeachInAppendTask(teach_in o) {
		owner = o;
	}

	public final void run() {
		ArrayList emptyList = new ArrayList();
		ArrayList list = owner.fetchList(owner.cityCode, owner.pageIndex);

		if (list.size() != 0) {
			// a short page means there is nothing more to load
			if (list.size() < 20) {
				owner.noMore = true;
			}
			for (int i = 0; i < list.size(); i++) {
				HashMap item = (HashMap) list.get(i);
				owner.itemList.add(item);
			}
			list.clear();

			owner.handler.sendEmptyMessage(2);
		} else {
			owner.handler.sendEmptyMessage(-1);
		}
	}
}
