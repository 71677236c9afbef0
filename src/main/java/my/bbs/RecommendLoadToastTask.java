package my.bbs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loader for a further recommend page; answers 2 with the rows to append and -1 when the page is
 * empty or fails.
 */
final class RecommendLoadToastTask implements Runnable {
	final recommend owner;

	RecommendLoadToastTask(recommend recommend1) {
		owner = recommend1;
	}

	public final void run() {
		try {
			ArrayList<HashMap<String, Object>> nextPageData = owner.parseRecommendPage(owner.commendType,
					owner.page);
			if (nextPageData.size() != 0) {
				owner.handler.obtainMessage(2, nextPageData).sendToTarget();
			} else {
				owner.handler.sendEmptyMessage(-1);
			}
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(-1);
		}
	}
}
