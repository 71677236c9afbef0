/*
 * Shows the startup-screen picker built from the activities array with activityIndex checked; a
 * pick goes to SettingStartupActivityChoiceListener, which updates both that index and the button.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.View;

final class SettingStartupActivityClickListener implements View.OnClickListener {
	final setting owner;

	SettingStartupActivityClickListener(setting setting1) {
		owner = setting1;
	}

	public final void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(owner)
				.setTitle("应用启动初始界面")
				.setSingleChoiceItems(
						owner.getResources().getStringArray(R.array.activities),
						owner.activityIndex,
						new SettingStartupActivityChoiceListener(this));
		dialog.create().show();
	}
}
