/*
 * Shows one notice's title, content and date, taken from the launching intent's extras, with the
 * content text scrollable.
 */
package my.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.widget.TextView;

public class infodetail extends Activity {

	private TextView titleView;

	private TextView contentView;
	private TextView dateView;
	String title;
	String content;

	String date;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.infodetail);

		titleView = (TextView) findViewById(R.id.text_title);
		contentView = (TextView) findViewById(R.id.text_content);
		dateView = (TextView) findViewById(R.id.text_date);
		// Long content scrolls inside the TextView itself.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

		// The intent must carry extras with all three strings. Calling toString() on a missing one
		// throws a NullPointerException, and onCreate fails.
		Bundle extras = getIntent().getExtras();
		title = extras.getString("title").toString();
		content = extras.getString("content").toString();

		date = extras.getString("date").toString();

		titleView.setText(title);
		contentView.setText(content);
		dateView.setText(date);
	}

}
