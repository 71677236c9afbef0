/*
 * Dialog confirm handler for mycollect. It dismisses the dialog, then starts a VIEW intent on the
 * stored address so the system chooses an app to open it.
 */
package my.bbs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UrlOpenListener implements DialogInterface.OnClickListener {
    final mycollect activity;
    private final String url;

    UrlOpenListener(mycollect activity2, String str) {
        this.activity = activity2;
        this.url = str;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        this.activity.startActivity(intent);
    }
}
