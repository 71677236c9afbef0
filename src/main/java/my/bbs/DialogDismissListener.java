/*
 * Dialog button handler for mycollect that only closes the dialog; the stored activity is not
 * used.
 */
package my.bbs;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final mycollect activity;

    DialogDismissListener(mycollect activity2) {
        this.activity = activity2;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
