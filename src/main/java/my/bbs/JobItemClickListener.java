package my.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a detail screen for the tapped row. The current title button text decides which link list,
 * which extras and which target screen are used.
 */
final class JobItemClickListener implements AdapterView.OnItemClickListener {
	final job_info owner;
	private final ListView listView;
	private final Intent webIntent;
	private final Intent detailIntent;
	
	JobItemClickListener(job_info jobInfo, ListView listView1, Intent webIntent1, Intent detailIntent1){
		this.owner= jobInfo;
		this.listView = listView1;
		this.webIntent = webIntent1;
		this.detailIntent = detailIntent1;
	}

	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		// position indexes both the adapter and the link lists, so each list must stay aligned
		// with the rows.
		Map map = (HashMap) listView.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		if (owner. titleButton.getText().toString().equals("全职招聘")) {
			bundle.putString("web", (String) owner.jobLinks.get(position));
			bundle.putString("company", (String) map.get("company"));
			bundle.putString("position", (String) map.get("position"));
			bundle.putString("date", (String) map.get("date"));
			// image_mark_no is 1 or 2 for the two tag drawables. A missing mark throws
			// NullPointerException and becomes 0, and any other drawable adds no key.
			try {
				if (map.get("image_mark").equals(R.drawable.image_tag_new))
					bundle.putInt("image_mark_no", 1);
				else if (map.get("image_mark").equals(R.drawable.image_tag_r))
					bundle.putInt("image_mark_no", 2);
			} catch (Exception e) {
				bundle.putInt("image_mark_no", 0);
			}
			webIntent.putExtras(bundle);
			owner.startActivity(webIntent);
		}
		else if (owner.titleButton.getText().toString().equals("实习招聘")) {
			bundle.putString("web", (String) owner.internshipLinks.get(position));
			bundle.putString("company", (String) map.get("company"));
			bundle.putString("position", (String) map.get("position"));
			bundle.putString("date", (String) map.get("date"));
			try {
				if (map.get("image_mark").equals(R.drawable.image_tag_new))
					bundle.putInt("image_mark_no", 1);
				else if (map.get("image_mark").equals(R.drawable.image_tag_r))
					bundle.putInt("image_mark_no", 2);
			} catch (Exception e) {
				bundle.putInt("image_mark_no", 0);
			}
			webIntent.putExtras(bundle);
			owner.startActivity(webIntent);
		}
		else if (owner.titleButton.getText().toString().equals("BBS招聘")) {
			bundle.putString("web", (String) owner.bbsLinks.get(position));
			// These rows reuse the company and position values as the title and from extras for
			// the detail screen.
			bundle.putString("title", (String) map.get("company"));
			bundle.putString("from", (String) map.get("position"));
			bundle.putString("date", (String) map.get("date"));
			try {
				if (map.get("image_mark").equals(R.drawable.image_tag_new))
					bundle.putInt("image_mark_no", 1);
				else if (map.get("image_mark").equals(R.drawable.image_tag_r))
					bundle.putInt("image_mark_no", 2);
			} catch (Exception e) {
				bundle.putInt("image_mark_no", 0);
			}
			detailIntent.putExtras(bundle);
			owner.startActivity(detailIntent);
		}
		else {
			bundle.putString("date", map.get("date").toString());
			try {
				if (map.get("image_mark").equals(R.drawable.image_tag_new))
						bundle.putInt("image_mark_no", 1);
					else if (map.get("image_mark").equals(R.drawable.image_tag_r))
							bundle.putInt("image_mark_no", 2);
			} catch (Exception e) {
				bundle.putInt("image_mark_no", 0);
			}
			if (((String) owner.hrefs.get(position))
					.toString().startsWith("/job-")) {
				bundle.putString("web",
						((String) owner.hrefs.get(position))
								.toString());
				bundle.putString("title", map.get("company").toString());
				detailIntent.putExtras(bundle);
				owner.startActivity(detailIntent);
			} else if (((String) owner.hrefs.get(position))
					.toString().startsWith("http://my")) {
				bundle.putString("web",
						((String) owner.hrefs.get(position))
								.toString().replace(
										"http://my.yingjiesheng.com", ""));
				bundle.putString("company", map.get("company").toString());
				webIntent.putExtras(bundle);
				owner.startActivity(webIntent);
			} else
				owner.loadUrl(((String) owner.hrefs.get(position)).toString());
			}
		}
	}
