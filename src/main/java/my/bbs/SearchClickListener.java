/*
 * Starts a job search from the search screen: a blank keyword brings up a warning dialog,
 * otherwise the keyword and both spinner codes travel to the result screen in searchIntent.
 */
package my.bbs;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

final class SearchClickListener implements View.OnClickListener {
	final search owner;
	private final EditText keywordInput;
	private final Intent searchIntent;

	SearchClickListener(search search1, EditText keywordInput1,
			Intent searchIntent1) {
		owner = search1;
		keywordInput = keywordInput1;
		searchIntent = searchIntent1;
	}

	public final void onClick(View v) {
		// Only an exactly empty field is refused; a keyword made of spaces goes through.
		if (keywordInput.getText().toString().equals("")) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(owner)
					.setTitle("提示").setMessage("搜索职位不能为空")
					.setPositiveButton("确定", new SearchWarningDismissListener(this));
			dialog.create().show();
		} else {
			Bundle myBundle = new Bundle();
			myBundle.putString("keyword", keywordInput.getText().toString());
			// cityValue and styleValue hold the values last stored by the two spinner listeners.
			myBundle.putString("sp_city_no", owner.cityValue);
			myBundle.putString("sp_jobstyle_no", owner.styleValue);
			searchIntent.putExtras(myBundle);
			owner.startActivity(searchIntent);
		}
	}
}
