package my.bbs;

import java.util.ArrayList;

/**
 * Loads the saved favorites from the database on a worker thread.
 */
final class CollectLoadRunnable implements Runnable {
    final mycollect activity;

    CollectLoadRunnable(mycollect activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        ArrayList list = JobDbQueries.queryJobList(this.activity.dbHelper);
        if (list.size() != 0) {
            // The handler refills favorites on the UI thread, only when rows exist, so an empty
            // result leaves the old list in place before code 1 is sent.
            this.activity.handler.obtainMessage(0, list).sendToTarget();
            return;
        }
        this.activity.handler.sendEmptyMessage(1);
    }
}
