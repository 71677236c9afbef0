/*
 * Runs on the UI thread and applies results posted by a background load. It changes the activity's
 * shared favorites list in place, so the adapter bound to it sees the change after
 * notifyDataSetChanged.
 */
package my.bbs;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

/**
 * Shows the loaded favorites that message 0 brings and the empty-state message on 1; other codes
 * are ignored.
 */
final class CollectHandler extends Handler {
    final mycollect activity;

    CollectHandler(mycollect mycollect1) {
        this.activity = mycollect1;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Clearing and refilling, rather than assigning a new list, keeps the adapter
                // pointed at the same list object.
                this.activity.favorites.clear();
                this.activity.favorites.addAll((ArrayList) msg.obj);
                this.activity.viewSwitcher.setDisplayedChild(0);
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.adapter.notifyDataSetChanged();
                return;
            case 1:
                this.activity.viewSwitcher.setDisplayedChild(1);
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.progressText.setText(R.string.no_collect);
                return;
            default:
                return;
        }
    }
}
