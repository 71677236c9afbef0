package my.bbs;

import android.content.Intent;
import android.os.Bundle;

/**
 * Company job screen: the same page, favourite button and ad bar as bbsdetail. The company is
 * shown as the title and the position, when given, as the source line.
 */
public class jobdetail extends bbsdetail {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		intent.putExtra("title", intent.getStringExtra("company"));
		if (intent.hasExtra("position")) {
			intent.putExtra("from", intent.getStringExtra("position"));
		}
		// The extras are rewritten before super.onCreate so bbsdetail reads the company as title
		// and the position as from.
		super.onCreate(savedInstanceState);
	}
}
