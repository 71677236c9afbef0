/*
 * Opens a detail screen for a tapped job row, choosing the target and the link list by the current
 * text of the owner's title button. Each of three fixed labels reads the link at the tapped
 * position from its own list on the owner and copies the row's company, position and date into a
 * Bundle; the third label sends them under the title and from keys to the BBS intent. Any other
 * label chooses by the prefix of the href at that position. The two intents are held for the
 * listener's life, and putExtras merges into extras already set by earlier taps.
 */
package my.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

final class JobItemClickListener implements AdapterView.OnItemClickListener {
	final job_info owner;
	private final ListView listView;
	private final Intent jobIntent;
	private final Intent bbsIntent;
	
	JobItemClickListener(job_info owner, ListView listView, Intent jobIntent, Intent bbsIntent){
		this.owner= owner;
		this.listView = listView;
		this.jobIntent = jobIntent;
		this.bbsIntent = bbsIntent;
	}

	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		// The row map comes from the list view, but the link is read by the same position from a
		// separate list, so each link list must stay in the same order as the rows.
		Map map = (HashMap) listView.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		if (owner. titleButton.getText().toString().equals("全职招聘")) {
			bundle.putString("web", (String) owner.jobLinks.get(position));
			bundle.putString("company", (String) map.get("company"));
			bundle.putString("position", (String) map.get("position"));
			bundle.putString("date", (String) map.get("date"));
			try {
				// image_mark holds a drawable id, and the int is autoboxed for equals: the new tag
				// gives 1 and the other tag gives 2. A missing mark throws a NullPointerException,
				// which is caught and gives 0. A mark matching neither tag puts no value.
				if (map.get("image_mark").equals(R.drawable.image_tag_new))
					bundle.putInt("image_mark_no", 1);
				else if (map.get("image_mark").equals(R.drawable.image_tag_r))
					bundle.putInt("image_mark_no", 2);
			} catch (Exception e) {
				bundle.putInt("image_mark_no", 0);
			}
			jobIntent.putExtras(bundle);
			owner.startActivity(jobIntent);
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
			jobIntent.putExtras(bundle);
			owner.startActivity(jobIntent);
		}
		else if (owner.titleButton.getText().toString().equals("BBS招聘")) {
			bundle.putString("web", (String) owner.bbsLinks.get(position));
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
			bbsIntent.putExtras(bundle);
			owner.startActivity(bbsIntent);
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
			// A site-relative href starting with /job- goes to the BBS detail, with the company
			// passed as title.
			if (((String) owner.hrefs.get(position))
					.toString().startsWith("/job-")) {
				bundle.putString("web",
						((String) owner.hrefs.get(position))
								.toString());
				bundle.putString("title", map.get("company").toString());
				bbsIntent.putExtras(bundle);
				owner.startActivity(bbsIntent);
			} else if (((String) owner.hrefs.get(position))
					.toString().startsWith("http://my")) {
				bundle.putString("web",
						((String) owner.hrefs.get(position))
								.toString().replace(
										"http://my.yingjiesheng.com", ""));
				bundle.putString("company", map.get("company").toString());
				jobIntent.putExtras(bundle);
				owner.startActivity(jobIntent);
			} else
				owner.loadUrl(((String) owner.hrefs.get(position)).toString());
			}
		}
	}
