package my.bbs;

import android.view.View;

/**
 * Footer click: shows the loading text, then loads the next page of the job list.
 */
final class JobInfoMoreClickListener implements View.OnClickListener {
	final job_info owner;
	
	JobInfoMoreClickListener(job_info jobInfo) {
		this.owner = jobInfo;

	}

	public final void onClick(View v) {
		owner.statusText.setText(R.string.loading);
		// The loading text is set here, on the UI thread, because the next page is fetched on a
		// worker thread.
		owner.loadNextPage();
	}
}
