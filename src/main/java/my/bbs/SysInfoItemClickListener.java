/*
 * Opens a system message in its detail screen, then marks that message read in the info table,
 * keyed by the id in the clicked row.
 */
package my.bbs;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

final class SysInfoItemClickListener implements AdapterView.OnItemClickListener {
	final sysInfo owner;
	private final Intent detailIntent;
	private final ListView infoListView;

	SysInfoItemClickListener(sysInfo sysInfo1, ListView infoListView,
			Intent detailIntent) {
		owner = sysInfo1;
		this.infoListView = infoListView;
		this.detailIntent = detailIntent;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view,
			int position, long id) {
		HashMap<String, String> item = (HashMap<String, String>) infoListView
				.getItemAtPosition(position);
		Bundle infoBundle = new Bundle();
		// title, content and date are read before the detail screen starts, id only after it, so a
		// missing id still opens the screen but skips the update.
		infoBundle.putString("title", item.get("title").toString());
		infoBundle.putString("content", item.get("content").toString());
		infoBundle.putString("date", item.get("date").toString());
		detailIntent.putExtras(infoBundle);
		owner.startActivity(detailIntent);
		DatabaseHelper dbHelper = owner.db;
		int infoId = Integer.parseInt(item.get("id").toString());
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The id is parsed as an int and written as a quoted literal, e.g. id "7" gives where
		// id='7'; the write runs on this thread after startActivity was called.
		db.execSQL("update info set readState ='已读' where id='" + infoId
				+ "'");// 更新数据库
		db.close();
	}
}
