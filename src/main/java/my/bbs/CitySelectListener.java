/*
 * Handles a pick in the city dialog by storing the chosen city's keyword, label and index on the
 * holder's owner activity, enabling or locking the category title for that city, then reloading
 * the list and closing the dialog.
 */
package my.bbs;

import android.content.DialogInterface;
import android.view.View;

final class CitySelectListener implements DialogInterface.OnClickListener {
	final CityClickListener holder;

	CitySelectListener(CityClickListener holder1){
		this.holder = holder1;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes both the keyword array and the label array, so the two arrays must list
		// cities in the same order as the dialog items.
		holder.owner.cityKeyword = holder.owner.getResources().getStringArray(R.array.jobcity_keyword)[which].toString();
		// Indexes 51 and 52 get fixed short labels instead of their job_city entries; the setting
		// screen uses the same two labels for the same indexes.
		if (which == 51) {
			holder.owner.cityButton.setText("甘青宁");
		} else if (which == 52) {
			holder.owner.cityButton.setText("疆藏");
		} else {
			holder.owner.cityButton.setText(holder.owner.getResources().getStringArray(R.array.job_city)[which]);
		}
		// Only these eight city indexes let the user switch category. For them the title shows the
		// jobinfo_title entry at the current typeIndex and the arrow appears; for any other city
		// the title is locked to a fixed string and the arrow is removed.
		if (which == 0||which == 1||which == 2||which == 20||which == 32||which == 34||which == 41||which == 42) {
			holder.owner.titleButton.setText(holder.owner.getResources().getStringArray(R.array.jobinfo_title)[holder.owner.typeIndex]);
			holder.owner.titleButton.setClickable(true);
			holder.owner.titleButton.setOnClickListener(holder.owner.titleClickListener);
			holder.owner.arrowImage.setVisibility(View.VISIBLE);
		} else {
			holder.owner.titleButton.setClickable(false);
			holder.owner.titleButton.setText(R.string.job_title);
			holder.owner.arrowImage.setVisibility(View.GONE);
		}
		holder.owner.cityIndex = which;
		holder.owner.reload();
		dialog.dismiss();
	}
}
