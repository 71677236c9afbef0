package my.bbs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Title tap on major: picks hot majors or hot jobs and rebuilds the grid for the choice.
 */
final class TitleClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final major owner;

	TitleClickListener(major o) {
		owner = o;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(owner).setTitle("分类求职")
				.setSingleChoiceItems(owner.getResources().getStringArray(R.array.majors), owner.majorIndex, this)
				.create().show();
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Saved first so the next dialog opens with this choice checked.
		owner.majorIndex = which;
		owner.titleText.setText(owner.getResources().getStringArray(R.array.majors)[which]);
		// The adapter keeps the same list, so it is refilled rather than replaced.
		owner.items.clear();
		// Index 0 of majors builds hot majors and every other index builds hot jobs, so majors
		// must keep that order.
		owner.items.addAll(which == 0 ? owner.buildHotMajorList() : owner.buildHotJobList());
		owner.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
