/*
 * Applies recommendation loads on the UI thread. Codes 1 and 2 append the posted rows to items and
 * refresh the adapter, 0 shows the load-error view, and -1 reports a failed extra page with a
 * toast.
 */
package my.bbs;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

final class RecommendHandler extends Handler {
    final recommend activity;
    private final LinearLayout footer;

    RecommendHandler(recommend activity2, LinearLayout linearLayout) {
        this.activity = activity2;
        this.footer = linearLayout;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The footer label goes back from the loading text set by RecommendMoreClickListener
            // to the "more" text, so another tap can be made.
            case -1:
                this.activity.moreText.setText(R.string.more);
                Toast.makeText(this.activity, "未知网络错误", Toast.LENGTH_LONG).show();
                return;
            case 0:
                this.activity.viewSwitcher.setDisplayedChild(1);
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.progressText.setText(R.string.load_error);
                // Turns the footer back on so the user can retry after RecommendRetryClickListener
                // disabled it.
                this.footer.setClickable(true);
                return;
            case 1:
                this.activity.items.addAll((ArrayList) msg.obj);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.moreText.setVisibility(View.VISIBLE);
                this.activity.moreText.setText(R.string.more);
                // Only code 1 switches from the progress view to the list, which marks the first
                // successful load.
                this.activity.viewSwitcher.setDisplayedChild(0);
                return;
            case 2:
                // The footer is hidden and then shown again within the same call, so only the
                // final visible state reaches the screen.
                this.activity.moreText.setVisibility(View.GONE);
                this.activity.items.addAll((ArrayList) msg.obj);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.moreText.setVisibility(View.VISIBLE);
                this.activity.moreText.setText(R.string.more);
                return;
            default:
                return;
        }
    }
}
