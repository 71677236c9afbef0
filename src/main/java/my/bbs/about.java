/*
 * Shows R.string.about in a plain TextView. FEATURE_NO_TITLE is requested before setContentView,
 * which Android requires for window features.
 */
package my.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * About screen: a single text.
 */
public class about extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView text = new TextView(this);
		text.setText(R.string.about);
		setContentView(text);
	}
}
