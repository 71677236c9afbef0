/*
 * Retry tap on recommend's footer: the footer is made unclickable before reload(), so further taps
 * do nothing until something makes it clickable again.
 */
package my.bbs;

import android.view.View;
import android.widget.LinearLayout;

final class RecommendRetryClickListener implements View.OnClickListener {
    final recommend activity;
    private final LinearLayout footer;

    RecommendRetryClickListener(recommend activity2, LinearLayout linearLayout) {
        this.activity = activity2;
        this.footer = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        this.footer.setClickable(false);
        this.activity.reload();
    }
}
