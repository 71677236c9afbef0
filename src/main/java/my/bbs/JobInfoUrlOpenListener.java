package my.bbs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Open button of job_info's external-link prompt: opens the url in an external viewer.
 */
final class JobInfoUrlOpenListener implements DialogInterface.OnClickListener {
	final job_info owner;
	private final String url;

	JobInfoUrlOpenListener(job_info o, String url) {
		owner = o;
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The url goes to whichever app handles ACTION_VIEW. If no app handles it, startActivity
		// throws.
		owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
	}
}
