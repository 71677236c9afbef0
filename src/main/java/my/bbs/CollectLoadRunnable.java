package my.bbs;

import java.util.ArrayList;
import java.util.HashMap;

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
        ArrayList list = new ArrayList();
        list = JobDbQueries.queryJobList(this.activity.dbHelper);
        if (list.size() != 0) {
            // favorites is cleared only when rows exist, so an empty result leaves the old list in
            // place before code 1 is sent.
            this.activity.favorites.clear();
            for (int i = 0; i < list.size(); i++) {
                this.activity.favorites.add((HashMap) list.get(i));
            }
            this.activity.handler.sendEmptyMessage(0);
            return;
        }
        this.activity.handler.sendEmptyMessage(1);
    }
}
