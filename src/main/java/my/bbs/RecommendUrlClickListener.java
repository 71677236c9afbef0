/*
 * Dialog button that closes the dialog, then opens the stored url through the recommend activity
 * with a VIEW intent, letting the system pick the app.
 */
package my.bbs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RecommendUrlClickListener implements DialogInterface.OnClickListener {
	final recommend owner;
	private final String url;

	RecommendUrlClickListener(recommend recommend1, String url1) {
		owner = recommend1;
		url = url1;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent token = new Intent("android.intent.action.VIEW",
				Uri.parse(url));
		owner.startActivity(token);
	}
}
