/*
 * Fetches search results for the owner's city, job style and keyword, sending message 1 with the
 * rows, or 0 when none come back or parsing throws.
 */
package my.bbs;

import java.util.ArrayList;
import java.util.HashMap;

final class SearchResultRefreshTask implements Runnable {
	final search_result owner;

	SearchResultRefreshTask(search_result search_result1) {
		owner = search_result1;
	}

	public final void run() {
		try {
			ArrayList<HashMap<String, Object>> nextPageData = owner.parseResults(owner.cityNo, owner.jobStyleNo, owner.keyword);
			if (nextPageData.size() != 0) {
				owner.handler.obtainMessage(1, nextPageData).sendToTarget();
			} else
				owner.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(0);
		}
	}
}
