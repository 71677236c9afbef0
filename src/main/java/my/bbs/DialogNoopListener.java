/*
 * Empty dialog button handler; AlertDialog dismisses itself after a button click, so cancelling
 * needs no code.
 */
package my.bbs;

import android.content.DialogInterface;

final class DialogNoopListener implements DialogInterface.OnClickListener {
    final CollectContextMenuListener owner;

    DialogNoopListener(CollectContextMenuListener owner2) {
        this.owner = owner2;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
