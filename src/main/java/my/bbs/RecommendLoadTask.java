package my.bbs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Background loader for the first recommend page; reports through owner.handler with 1 and the rows
 * to append, and 0 when nothing came back or parsing threw.
 */
final class RecommendLoadTask implements Runnable {
	final recommend owner;

	RecommendLoadTask(recommend recommend1) {
		owner = recommend1;
	}

	public final void run() {
		try {
			ArrayList<HashMap<String, Object>> nextPageData = owner.parseRecommendPage(owner.commendType,
					owner.page);
			if (nextPageData.size() != 0) {
				// The handler appends the rows to owner.items on the UI thread.
				owner.handler.obtainMessage(1, nextPageData).sendToTarget();
			} else {
				owner.handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(0);
		}
	}
}
