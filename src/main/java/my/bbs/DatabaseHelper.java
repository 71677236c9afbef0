package my.bbs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database: joblist holds favourites, info holds system notices. JobDbQueries reads the
 * columns by index, so their order must stay as created here.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name) {
		// Version 1 with an empty onUpgrade, so a schema change needs a higher version and an
		// upgrade step; otherwise old installs keep the old tables.
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table joblist (id integer primary key autoincrement, company text, position text, date text, web text)");
		// New notices start as 未读 unless the insert gives a readState.
		db.execSQL("create table info (id integer primary key autoincrement, codeNo text, title text, content text, date text, readState text default '未读')");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
