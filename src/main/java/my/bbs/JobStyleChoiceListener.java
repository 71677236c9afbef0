/*
 * Applies a choice from the job-style dialog. The selected index picks both the shown label and
 * the matching keyword from parallel arrays, then the list is reloaded.
 */
package my.bbs;

import android.content.DialogInterface;

final class JobStyleChoiceListener implements DialogInterface.OnClickListener {
    final JobStyleClickListener owner;

    JobStyleChoiceListener(JobStyleClickListener owner2) {
        this.owner = owner2;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.styleButton.setText(this.owner.activity.getResources().getStringArray(R.array.job_style)[which]);
        this.owner.activity.commendType = this.owner.activity.getResources().getStringArray(R.array.jobstyle_keyword)[which].toString();
        this.owner.activity.reload();
        // This is assigned after reload(), so reload() itself still reads the earlier index.
        this.owner.activity.styleIndex = which;
        dialog.dismiss();
    }
}
