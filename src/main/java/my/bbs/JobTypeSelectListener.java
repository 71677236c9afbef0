/*
 * Applies a type chosen in the dialog through owner.owner: it shows the jobinfo_title label at
 * that index, stores the index in typeIndex, reloads the page, then closes the dialog.
 */
package my.bbs;

import android.content.DialogInterface;

final class JobTypeSelectListener implements DialogInterface.OnClickListener{        	
	
	final JobTypeClickListener owner;
	
	JobTypeSelectListener(JobTypeClickListener jobTypeClickListener) {
		owner = jobTypeClickListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		owner.owner.titleButton.setText(owner.owner.getResources().getStringArray(R.array.jobinfo_title)[which]);
		owner.owner.typeIndex=which;
		owner.owner.reload();
		dialog.dismiss();
	}
}
