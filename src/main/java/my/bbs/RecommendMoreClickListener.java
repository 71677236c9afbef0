/*
 * Shows the loading label on the footer and asks the activity for the next page; RecommendHandler
 * later restores the label.
 */
package my.bbs;

import android.view.View;

final class RecommendMoreClickListener implements View.OnClickListener {
    final recommend activity;

    RecommendMoreClickListener(recommend activity2) {
        this.activity = activity2;
    }

    public final void onClick(View view) {
        this.activity.moreText.setText(R.string.loading);
        this.activity.loadNextPage();
    }
}
