package my.bbs;

import android.os.AsyncTask;

/**
 * Posts the feedback content and contact off the UI thread, then hands the answer to the listener;
 * a request that throws counts as failed.
 */
final class FeedbackPostTask extends AsyncTask<String, Void, Boolean> {
	final FeedbackSubmitListener listener;

	FeedbackPostTask(FeedbackSubmitListener l) {
		listener = l;
	}

	protected final Boolean doInBackground(String... form) {
		try {
			// form[0] is the content and form[1] the contact, so execute must be given both.
			return HttpUtil.postFeedback(form[0], form[1]);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	protected final void onPostExecute(Boolean sent) {
		// Runs on the UI thread, so the listener may touch views.
		listener.showResult(sent);
	}
}
