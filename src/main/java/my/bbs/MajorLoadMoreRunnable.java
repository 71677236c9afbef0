package my.bbs;

import java.util.ArrayList;

/**
 * Background task that loads the next page of results and reports 2 with its rows or -1 on failure.
 */
final class MajorLoadMoreRunnable implements Runnable {
    final major_result majorResult;

    MajorLoadMoreRunnable(major_result majorResult1) {
        this.majorResult = majorResult1;
    }

    @Override
    public final void run() {
        try {
            String   major  = this.majorResult.keyword;
            String    city 	= this.majorResult.cityKeyword;
            ArrayList list = this.majorResult.parseJobPage(major, city);
            if (list.size() != 0) {
                // The handler appends the rows to items on the UI thread, where the adapter reads them.
                this.majorResult.handler.obtainMessage(2, list).sendToTarget();
                return;
            }
            // An empty page is reported the same way as an exception.
            this.majorResult.handler.sendEmptyMessage(-1);
        } catch (Exception e) {
            this.majorResult.handler.sendEmptyMessage(-1);
        }
    }
}
