package my.bbs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Background task that appends the next page of results and reports 2 on success or -1 on failure.
 */
final class MajorLoadMoreRunnable implements Runnable {
    final major_result majorResult;

    MajorLoadMoreRunnable(major_result majorResult1) {
        this.majorResult = majorResult1;
    }

    @Override
    public final void run() {
        try {
            ArrayList list = new ArrayList();
            major_result major_result = this.majorResult;
            String   major  = this.majorResult.keyword;
            String    city 	= this.majorResult.cityKeyword;
            // page is read but not passed; parseJobPage gets only the keyword and city.
            int    page 	= this.majorResult.page;
            list  =   major_result.parseJobPage( major    ,    city  );
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    // items is modified off the UI thread, and the adapter is only notified later
                    // through the handler.
                    this.majorResult.items.add((HashMap) list.get(i));
                }
                this.majorResult.handler.sendEmptyMessage(2);
                return;
            }
            // An empty page is reported the same way as an exception.
            this.majorResult.handler.sendEmptyMessage(-1);
        } catch (Exception e) {
            this.majorResult.handler.sendEmptyMessage(-1);
        }
    }
}
