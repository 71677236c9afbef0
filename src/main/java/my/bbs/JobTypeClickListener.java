/*
 * Opens a single-choice dialog of jobinfo_title types with owner.typeIndex checked and hands the
 * pick to JobTypeSelectListener; the arrow is set up before show() and back down once show()
 * returns.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.View;

final class JobTypeClickListener implements View.OnClickListener {
	
	final job_info owner;
	
	JobTypeClickListener(job_info jobinfo) {
		owner = jobinfo;
	}
	
	@Override
	public final void onClick(View v) {
		owner.arrowImage.setImageResource(R.drawable.arrow_up);
		new  AlertDialog.Builder(owner)
		.setTitle("招聘信息类型")
		.setSingleChoiceItems(owner.getResources().getStringArray(R.array.jobinfo_title), owner.typeIndex,new JobTypeSelectListener(this))
		.create()
		.show();
		owner.arrowImage.setImageResource(R.drawable.arrow_down);
	}  	    	  

}
