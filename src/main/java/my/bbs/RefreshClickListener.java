package my.bbs;

import android.view.View;

/**
 * Footer click: shows the loading text, then calls refresh on the job list.
 */
final class RefreshClickListener implements View.OnClickListener {
	final job_info owner;
	
	RefreshClickListener(job_info jobInfo) {
		this.owner = jobInfo;

	}

	public final void onClick(View v) {
		owner.statusText.setText(R.string.loading);
		owner.refresh();
	}
}
