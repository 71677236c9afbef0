package my.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

/**
 * Opens a search hit in one of two screens, chosen by the url prefix kept in owner.hrefs.
 */
final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final search_result owner;
	private final Intent jobIntent;
	private final Intent bbsIntent;
	private final ListView listView;

	SearchResultItemClickListener(search_result owner,
			ListView listView, Intent jobIntent, Intent bbsIntent) {
		this.owner = owner;
		this.listView = listView;
		this.jobIntent = jobIntent;
		this.bbsIntent = bbsIntent;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view,
			int position, long id) {
		// The list item and owner.hrefs are read with the same position, so both must stay in the
		// same order.
		HashMap<String, String> item = (HashMap<String, String>) listView
				.getItemAtPosition(position);
		if (owner.hrefs.get(position).startsWith("http://my")) {
			Bundle myBundle = new Bundle();
			// Only the host part is stripped, so "web" carries a site-relative path.
			myBundle.putString("web", owner.hrefs.get(position).replace(
					"http://my.yingjiesheng.com", ""));
			myBundle.putString("date", item.get("date").toString());// 获取某一项中的date值
			myBundle.putString("company", (String) item.get("job"));
			jobIntent.putExtras(myBundle);
			owner.startActivity(jobIntent);
		} else if (owner.hrefs.get(position).toString().startsWith("http://ww")) {
			Bundle myBundle = new Bundle();
			myBundle.putString("web", owner.hrefs.get(position).replace(
					"http://www.yingjiesheng.com", ""));
			myBundle.putString("title", (String) item.get("job"));
			myBundle.putString("date", (String) item.get("date"));
			bbsIntent.putExtras(myBundle);
			owner.startActivity(bbsIntent);
		}
	}
}
