package my.bbs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loader for a further recommend page; answers 2 when rows were appended and -1 when the page is
 * empty or fails.
 */
final class RecommendLoadToastTask implements Runnable {
	final recommend owner;

	RecommendLoadToastTask(recommend recommend1) {
		owner = recommend1;
	}

	public final void run() {
		ArrayList<HashMap<String, Object>> nextPageData = new ArrayList<HashMap<String, Object>>();
		try {
			nextPageData = owner.parseRecommendPage(owner.commendType,
					owner.page);
			if (nextPageData.size() != 0) {
				for (int item = 0; item < nextPageData.size(); item++) {
					owner.items.add(nextPageData.get(item));
				}
				owner.handler.sendEmptyMessage(2);
			} else {
				owner.handler.sendEmptyMessage(-1);
			}
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(-1);
		}
	}
}
