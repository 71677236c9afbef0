package my.bbs;

import android.view.View;
import android.widget.Toast;

final class FeedbackSubmitListener implements View.OnClickListener {
	final feedback owner;

	FeedbackSubmitListener(feedback o) {
		owner = o;
	}

	public final void onClick(View v) {
		// Whitespace-only content is rejected before any request.
		if (owner.contentEdit.getText().toString().trim().equals("")) {
			Toast.makeText(owner, R.string.feedback_null, Toast.LENGTH_LONG)
					.show();
		} else {
			owner.submitButton.setText(R.string.feedback_doing);
			owner.submitButton.setEnabled(false);
			// postFeedback runs on a worker thread; showResult gets its answer on the UI thread.
			new FeedbackPostTask(this).execute(owner.contentEdit
					.getText().toString(), owner.contactEdit.getText()
					.toString());
		}
	}

	/** Shows the answer of the POST; sent is false when it failed or threw. */
	final void showResult(boolean sent) {
		if (sent) {
			Toast.makeText(owner, R.string.feedback_suc,
					Toast.LENGTH_LONG).show();
			owner.submitButton.setText(R.string.feedback_ok);
			owner.submitButton.setEnabled(true);
			owner.contentEdit.setText("");
			owner.contactEdit.setText("");
		} else {
			Toast.makeText(owner, R.string.feedback_fail, Toast.LENGTH_LONG)
					.show();
			owner.submitButton.setText(R.string.feedback_ok);
			owner.submitButton.setEnabled(true);
		}
	}
}
