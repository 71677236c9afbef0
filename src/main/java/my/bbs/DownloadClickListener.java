package my.bbs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.jsoup.nodes.Document;

/**
 * Download button of the splash's update prompt: opens the version page's h3 link.
 */
final class DownloadClickListener implements DialogInterface.OnClickListener {
	final index owner;
	private final Document document;

	DownloadClickListener(index o, Document document) {
		owner = o;
		this.document = document;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The address is the text of the first h3 on the version page. The page must have one, or
		// first() gives null here.
		owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(document.select("h3").first().text())));
	}
}
