/*
 * Download button of the new-version dialog: it closes the dialog, then opens the text of the
 * version page's first h3 as a URL through the settings activity with a VIEW intent.
 */
package my.bbs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.jsoup.nodes.Document;

final class UpdateDownloadListener implements DialogInterface.OnClickListener {
	final SettingUpdateCheckListener owner;
	private final Document document;

	UpdateDownloadListener(SettingUpdateCheckListener owner1, Document document1) {
		owner = owner1;
		document = document1;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent myIntent = new Intent("android.intent.action.VIEW", Uri
				.parse(document.select("h3").first().text().toString()));
		owner.owner.startActivity(myIntent);
	}
}
