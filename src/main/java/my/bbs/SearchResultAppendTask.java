package my.bbs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads one more search page on a worker thread, sends 2 with the rows to append and -1 on
 * empty or error.
 */
final class SearchResultAppendTask implements Runnable {
	final search_result owner;

	SearchResultAppendTask(search_result search_result1) {
		owner = search_result1;
	}

	public final void run() {
		try {
			ArrayList<HashMap<String, Object>> nextPageData = owner.parseResults(owner.cityNo, owner.jobStyleNo, owner.keyword);
			if (nextPageData.size() != 0) {
				owner.handler.obtainMessage(2, nextPageData).sendToTarget();
			} else
				owner.handler.sendEmptyMessage(-1);
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(-1);
		}
	}
}
