package my.bbs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads one more search page on a worker thread, appending rows; sends 2 on success and -1 on
 * empty or error.
 */
final class SearchResultAppendTask implements Runnable {
	final search_result owner;

	SearchResultAppendTask(search_result search_result1) {
		owner = search_result1;
	}

	public final void run() {
		try {
			ArrayList<HashMap<String, Object>> nextPageData = new ArrayList<HashMap<String, Object>>();
			nextPageData = owner.parseResults(owner.cityNo, owner.jobStyleNo, owner.keyword);
			if (nextPageData.size() != 0) {
				for (int item = 0; item < nextPageData.size(); item++) {
					owner.items.add(nextPageData.get(item));
				}
				owner.handler.sendEmptyMessage(2);
			} else
				owner.handler.sendEmptyMessage(-1);
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(-1);
		}
	}
}
