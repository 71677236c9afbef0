/*
 * Feedback screen that finds the submit button and the content and contact fields.
 * FeedbackSubmitListener reads and updates these fields, so they are package-visible.
 */
package my.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class feedback extends Activity {
	Button submitButton;

	EditText contentEdit;

	EditText contactEdit;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		submitButton = ((Button) findViewById(R.id.button_ok));
		contentEdit = ((EditText) findViewById(R.id.text_content));
		contactEdit = ((EditText) findViewById(R.id.text_contact));

		// Lets the content field scroll its own text when the input runs past its visible height.
		contentEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

}
