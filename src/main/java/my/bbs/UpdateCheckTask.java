package my.bbs;

import android.os.AsyncTask;

/**
 * Fetches the version page off the UI thread for the settings' update check, then hands it to the
 * listener; a fetch that throws hands on null.
 */
final class UpdateCheckTask extends AsyncTask<Void, Void, String> {
	final SettingUpdateCheckListener listener;

	UpdateCheckTask(SettingUpdateCheckListener l) {
		listener = l;
	}

	protected final String doInBackground(Void... none) {
		try {
			return HttpUtil.fetchVersionInfo();
		} catch (Exception e) {
			return null;
		}
	}

	protected final void onPostExecute(String page) {
		// Runs on the UI thread. page is null both when the fetch throws and when the status is
		// not 200.
		listener.showResult(page);
	}
}
