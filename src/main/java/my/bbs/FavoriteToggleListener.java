/*
 * Toggles whether the current job detail is saved in the joblist table. When it is not collected,
 * a row is inserted from the detail's title, source text, date and URL. When it is collected, the
 * row is looked up by URL and deleted. The collected flag and the button label change only after
 * the database call returns without throwing, so a failure leaves both as they were and shows a
 * toast.
 */
package my.bbs;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

final class FavoriteToggleListener implements View.OnClickListener {
	final DetailParser owner;
	private final Button button;

	FavoriteToggleListener(DetailParser o, Button button) {
		owner = o;
		this.button = button;
	}

	public final void onClick(View view) {
		if (!owner.detail.collected) {
			try {
				// single quotes are doubled so the values stay inside the SQL literals
				owner.detail.insertSql = ("insert into joblist (company,position,date,web) values('"
						+ String.valueOf(owner.detail.jobTitle).replace("'", "''")
						+ "','"
						+ String.valueOf(owner.detail.sourceText).replace("'", "''")
						+ "','"
						+ String.valueOf(owner.detail.jobDate).replace("'", "''")
						+ "','"
						+ String.valueOf(owner.detail.webPath).replace("'", "''") + "')");
				JobDbQueries.execSql(owner.detail.dbHelper, owner.detail.insertSql);
				Toast.makeText(owner.detail, "收藏成功", Toast.LENGTH_SHORT).show();
				owner.detail.collected = true;
				button.setText(R.string.collect_yes);
			} catch (Exception e) {
				Toast.makeText(owner.detail, "收藏失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		} else {
			try {
				// The URL is the lookup key, so the delete removes the row whose web column
				// matches webPath.
				owner.detail.collectIndex = JobDbQueries.findIdByColumn(owner.detail.dbHelper, "joblist",
						"web", owner.detail.webPath);
				JobDbQueries.deleteById(owner.detail.dbHelper, "joblist", owner.detail.collectIndex);
				owner.detail.collected = false;
				button.setText(R.string.collect_no);
				Toast.makeText(owner.detail, "取消收藏成功", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(owner.detail, "取消收藏失败，请稍后再试", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
