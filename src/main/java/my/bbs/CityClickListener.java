/*
 * On a click, shows a single-choice dialog of the job_city array with owner.cityIndex checked; the
 * pick goes to a CitySelectListener holding this listener.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.View;

final class CityClickListener implements View.OnClickListener {
	
	final job_info owner;
	
	CityClickListener(job_info jobinfo) {
		owner = jobinfo;
	}
	
	@Override
	public final void onClick(View v) {
		
		 new  AlertDialog.Builder(owner)
			.setTitle("选择招聘地区")
			.setSingleChoiceItems(owner.getResources().getStringArray(R.array.job_city), owner.cityIndex, new CitySelectListener(this)).
			 create()
			.show();
	}
}
