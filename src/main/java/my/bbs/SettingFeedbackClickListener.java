/*
 * Settings row tap that starts the feedback activity from the settings screen, with no extras on
 * the intent.
 */
package my.bbs;

import android.content.Intent;
import android.view.View;

final class SettingFeedbackClickListener implements View.OnClickListener {
	final setting owner;

	SettingFeedbackClickListener(setting setting1) {
		owner = setting1;
	}

	public final void onClick(View v) {
		Intent feedbackIntent = new Intent(owner, feedback.class);
		owner.startActivity(feedbackIntent);
	}
}
