/*
 * Opens a single-choice dialog over R.array.job_style with activity.styleIndex checked. A
 * JobStyleChoiceListener wrapping this listener handles the pick, so it can reach the activity.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.View;

final class JobStyleClickListener implements View.OnClickListener {
    final recommend activity;

    JobStyleClickListener(recommend activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(this.activity).setTitle("选择工作类型").setSingleChoiceItems(this.activity.getResources().getStringArray(R.array.job_style), this.activity.styleIndex, new JobStyleChoiceListener(this)).create().show();
    }
}
