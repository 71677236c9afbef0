/*
 * Stores the picked position in jobCityIndex and relabels jobCityButton; positions 51 and 52 get
 * fixed labels written in this code, while every other position takes its job_city entry.
 */
package my.bbs;

import android.content.DialogInterface;

final class SettingPublishCityChoiceListener implements
		DialogInterface.OnClickListener {
	final SettingPublishCityClickListener owner;

	SettingPublishCityChoiceListener(SettingPublishCityClickListener owner1) {
		owner = owner1;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.jobCityIndex = which;
		if (which == 51)
			owner.owner.jobCityButton.setText("甘青宁");
		else if (which == 52)
			owner.owner.jobCityButton.setText("疆藏");
		else
			owner.owner.jobCityButton.setText(owner.owner.getResources()
					.getStringArray(R.array.job_city)[which]);

		dialog.dismiss();
	}
}
