/*
 * Each tap builds a new dialog. The tapped button goes to MajorCityChoiceListener along with this
 * listener, so the choice handler reaches both the button and, through majorResult, the screen.
 */
package my.bbs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

/**
 * City button on major_result: opens a picker over major_city, checked at cityIndex.
 */
final class MajorCityClickListener implements View.OnClickListener {
	final major_result majorResult;
	private final Button button;

	MajorCityClickListener(major_result o, Button button) {
		majorResult = o;
		this.button = button;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(majorResult).setTitle("选择城市")
				.setSingleChoiceItems(majorResult.getResources().getStringArray(R.array.major_city),
						majorResult.cityIndex, new MajorCityChoiceListener(this, button))
				.create().show();
	}
}
