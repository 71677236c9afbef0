package my.bbs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Background loader for the first recommend page; reports through owner.handler with 1 when rows
 * were appended and 0 when nothing came back or parsing threw.
 */
final class RecommendLoadTask implements Runnable {
	final recommend owner;

	RecommendLoadTask(recommend recommend1) {
		owner = recommend1;
	}

	public final void run() {
		ArrayList<HashMap<String, Object>> nextPageData = new ArrayList<HashMap<String, Object>>();
		try {
			nextPageData = owner.parseRecommendPage(owner.commendType,
					owner.page);
			if (nextPageData.size() != 0) {
				// Rows are appended, never replacing owner.items, so the adapter must already be
				// bound to this list.
				for (int item = 0; item < nextPageData.size(); item++) {
					owner.items.add(nextPageData.get(item));
				}
				owner.handler.sendEmptyMessage(1);
			} else {
				owner.handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(0);
		}
	}
}
