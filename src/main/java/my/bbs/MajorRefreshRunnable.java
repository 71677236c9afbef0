package my.bbs;

import java.util.ArrayList;

/**
 * Background task for the first load of results; reports 1 with the rows or 0 on failure.
 */
final class MajorRefreshRunnable implements Runnable {
    final major_result majorResult;

    MajorRefreshRunnable(major_result majorResult1) {
        this.majorResult = majorResult1;
    }

    @Override
    public final void run() {
        try {
            String  major = this.majorResult.keyword;
            String   city    = this.majorResult.cityKeyword;
            ArrayList list = this.majorResult.parseJobPage(major, city);
            // The handler appends the results without clearing items first.
            if (list.size() != 0) {
                this.majorResult.handler.obtainMessage(1, list).sendToTarget();
                return;
            }
            // An empty result shows the load-error view, the same as an exception.
            this.majorResult.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            this.majorResult.handler.sendEmptyMessage(0);
        }
    }
}
