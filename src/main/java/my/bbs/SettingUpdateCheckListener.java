/*
 * Handles the update-check row in the settings screen: a tap starts UpdateCheckTask, and
 * showResult later turns the fetched version page into a toast or a dialog. The page carries the
 * latest version number in its first h1 and the release notes in its first h2. The download
 * address sits in its first h3, which UpdateDownloadListener opens.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class SettingUpdateCheckListener implements View.OnClickListener {
	final setting owner;

	SettingUpdateCheckListener(setting setting1) {
		owner = setting1;
	}

	public final void onClick(View v) {
		// Disabled for the check and enabled again once showResult has its answer; the fetch runs
		// on a worker thread.
		owner.updateField.setClickable(false);
		Toast.makeText(owner, R.string.update_ing, Toast.LENGTH_SHORT).show();
		new UpdateCheckTask(this).execute();
	}

	/** Shows the version page's answer on the UI thread; strXML is null when the fetch failed. */
	final void showResult(String strXML) {
		try {
			Document versionInfo = Jsoup.parse(strXML);
			if (strXML.equals(null)) {
				Toast.makeText(owner, R.string.update_fail, Toast.LENGTH_SHORT)
						.show();
			} else {
				// The h1 text must parse as an integer; e.g. h1 "12" with currentVersion 10 leads
				// to the new-version dialog, while a missing element or non-numeric text falls to
				// the catch and the failure toast.
				if (Integer.parseInt(versionInfo.select("h1").first().text()
						.toString()) <= owner.currentVersion) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(owner);
					dialog.setMessage("您的应用已经是最新版本");
					dialog.setTitle("提示");
					dialog.setPositiveButton("确定",
							new UpdateDismissListener(this));
					dialog.create().show();
				} else if (Integer.parseInt(versionInfo.select("h1").first()
						.text().toString()) > owner.currentVersion) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(owner);
					// Each "毳" in the h2 text becomes a line break in the notes shown.
					dialog.setMessage(versionInfo.select("h2").first().text()
							.toString().replace("毳", "\n"));
					dialog.setTitle("发现新版本");
					dialog.setPositiveButton("下载",
							new UpdateDownloadListener(this, versionInfo));
					dialog.setNegativeButton("取消",
							new UpdateCancelListener(this));
					dialog.create().show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(owner, R.string.update_fail, Toast.LENGTH_SHORT)
					.show();
		}
		owner.updateField.setClickable(true);
	}
}
