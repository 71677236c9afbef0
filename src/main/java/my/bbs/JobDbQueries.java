/*
 * Static helpers that each open a database from the given DatabaseHelper, run one query or
 * statement, and close the cursor and database before returning. No connection is held between
 * calls. Lookups bind the value as a query argument, while table and column names are joined into
 * the SQL text. Writes go through getWritableDatabase and reads through getReadableDatabase. The
 * two list readers turn every row into a HashMap with fixed keys taken from fixed column
 * positions.
 */
package my.bbs;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

//数据库操作工具
public final class JobDbQueries {
	//根据字段值寻找相关id
	public static int findIdByColumn(DatabaseHelper dbHelper,
			String tableName, String column, String value) {
		// Stays -1 when no row matches; with several matches only the first row's id column is
		// returned.
		int resultID = -1;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor result = db.rawQuery("select * from " + tableName + " where "
				+ column + "=?", new String[] { String.valueOf(value) });
		if (result.moveToFirst()) {
			resultID = result.getInt(result.getColumnIndex("id"));
			result.close();
			db.close();
		} else {
			result.close();
			db.close();
		}
		return resultID;
	}

	//从数据库中读取joblist
	public static ArrayList queryJobList(DatabaseHelper dbHelper) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Column positions 1 to 4 are read as company, position, date and web; column 0 is not
		// read.
		Cursor result = db.rawQuery("select * from joblist", null);
		int cols = result.getColumnCount();
		ArrayList resultList = new ArrayList();
		while (result.moveToNext()) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			for (int index = 0; index < cols; index++) {
				item.put("company", result.getString(1));
				item.put("position", result.getString(2));
				item.put("date", result.getString(3));
				item.put("web", result.getString(4));
			}
			resultList.add(item);
		}
		result.close();
		db.close();
		return resultList;
	}

	//数据库语句执行接口
	public static void execSql(DatabaseHelper dbHelper, String sql) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}

	//数据库删除数据接口
	public static void deleteById(DatabaseHelper dbHelper, String tableName,
			int id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The int id is written as a quoted literal, e.g. id 7 gives where id='7'.
		db.execSQL("delete from " + tableName + " where id=" + "'" + id + "'");
		db.close();
	}

	// 统计字段值匹配的记录数
	public static int countByColumn(DatabaseHelper dbHelper, String tableName,
			String column, String value) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor result = db.rawQuery("select * from " + tableName + " where "
				+ column + "=?", new String[] { String.valueOf(value) });
		// Counts matching rows through the cursor, so no match gives 0.
		int count = result.getCount();
		result.close();
		db.close();
		return count;
	}

	//从数据库中读取系统消息
	public static ArrayList queryInfoList(DatabaseHelper dbHelper) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor result = db.rawQuery("select * from info", null);
		//获得数据集列数
		int cols = result.getColumnCount();
		ArrayList resultList = new ArrayList();
		//利用游标遍历所有数据对象，为每一项创建一个HashMap，按固定的key存入各列的值
		while (result.moveToNext()) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			for (int index = 0; index < cols; index++) {
				// Positions are fixed: 0 id, 2 title, 3 content, 4 date, 5 readState; column 1 is
				// not read, so the info table's column order must match.
				item.put("id", result.getString(0));
				item.put("title", result.getString(2));
				item.put("readState", result.getString(5));
				item.put("date", result.getString(4));
				item.put("content", result.getString(3));
			}
			resultList.add(item);
		}
		result.close();
		db.close();
		return resultList;
	}

}
