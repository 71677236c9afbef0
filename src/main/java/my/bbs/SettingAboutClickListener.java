/*
 * Settings row tap that starts the about activity from the settings screen, with no extras on the
 * intent.
 */
package my.bbs;

import android.content.Intent;
import android.view.View;

final class SettingAboutClickListener implements View.OnClickListener {
	final setting owner;

	SettingAboutClickListener(setting setting1) {
		owner = setting1;
	}

	public final void onClick(View v) {
		Intent aboutIntent = new Intent(owner, about.class);
		owner.startActivity(aboutIntent);
	}
}
