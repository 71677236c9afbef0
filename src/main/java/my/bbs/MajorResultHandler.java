/*
 * Applies results from the background loaders on the UI thread. MajorRefreshRunnable sends 1 with
 * rows or 0 on failure, and MajorLoadMoreRunnable sends 2 with rows or -1. Rows are appended to
 * items, the list the adapter shows.
 */
package my.bbs;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

final class MajorResultHandler extends Handler {
    final major_result majorResult;
    private final LinearLayout loadingLayout;

    MajorResultHandler(major_result majorResult1, LinearLayout layout) {
        this.majorResult = majorResult1;
        this.loadingLayout = layout;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // A failed next-page load restores the footer label and shows a toast, leaving the
            // rows already loaded in place.
            case -1:
                this.majorResult.moreText.setText(R.string.more);
                Toast.makeText(this.majorResult, "未知网络错误", Toast.LENGTH_LONG).show();
                break;
            case 0:
                this.majorResult.viewSwitcher.setDisplayedChild(1);
                this.majorResult.progressBar.setVisibility(View.GONE);
                this.majorResult.progressText.setText(R.string.load_error);
                // The loading layout is made clickable again so it can take taps after a failed
                // first load.
                this.loadingLayout.setClickable(true);
                break;
            case 1:
                this.majorResult.items.addAll((ArrayList) msg.obj);
                this.majorResult.adapter.notifyDataSetChanged();
                this.majorResult.moreText.setVisibility(View.VISIBLE);
                // Only the first load switches from the progress view to the list; later pages
                // just append.
                this.majorResult.viewSwitcher.setDisplayedChild(0);
                this.majorResult.moreText.setText(R.string.more);
                break;
            case 2:
                this.majorResult.items.addAll((ArrayList) msg.obj);
                this.majorResult.adapter.notifyDataSetChanged();
                this.majorResult.moreText.setVisibility(View.VISIBLE);
                this.majorResult.moreText.setText(R.string.more);
                break;
        }
    }
}
