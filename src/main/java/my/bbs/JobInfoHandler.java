/*
 * Applies the results of background loads to the job list screen, switching on msg.what. Codes -1
 * and 0 report failures, while codes 1 and 2 append the ArrayList carried in msg.obj to the
 * owner's items and refresh its adapter. The footer layout given to the constructor is made
 * clickable again only on code 0, so the user can tap it to retry.
 */
package my.bbs;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

final class JobInfoHandler extends Handler {
	final job_info owner;
	private final LinearLayout footerLayout;
	
	JobInfoHandler(job_info jobInfo, LinearLayout linearLayout){
		super();
		this.owner = jobInfo;
		this.footerLayout = linearLayout;
	}
	
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Code -1 restores the "more" text and shows a long toast, but leaves the list and
		// switcher as they are.
		case -1:
			owner.statusText.setVisibility(View.VISIBLE);
			owner.statusText.setText(R.string.more);
			Toast.makeText(owner, "未知网络错误", Toast.LENGTH_LONG).show();
			break;
		case 0:
			// Code 0 shows the switcher's second view with the error text and hides the spinner.
			owner.viewSwitcher.setDisplayedChild(1);
			owner.progressBar.setVisibility(View.GONE);
			owner.errorText.setText(R.string.load_error);
			footerLayout.setClickable(true);
			break;
		case 1:
			owner.items.addAll((ArrayList) msg.obj);
			owner.adapter.notifyDataSetChanged();
			owner.statusText.setVisibility(View.VISIBLE);
			owner.statusText.setText(R.string.more);
			// Code 1 also switches back to the list view; code 2 appends rows without touching the
			// switcher.
			owner.viewSwitcher.setDisplayedChild(0);
			break;
		case 2:
			owner.statusText.setVisibility(View.GONE);
			owner.items.addAll((ArrayList) msg.obj);
			owner.adapter.notifyDataSetChanged();
			owner.statusText.setVisibility(View.VISIBLE);
			owner.statusText.setText(R.string.more);
			break;
		}
	}
}
