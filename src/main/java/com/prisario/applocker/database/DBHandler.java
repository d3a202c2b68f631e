/*
 * Singleton access to a SQLite database with two tables: locked apps keyed by package name with a
 * lock time, and intrusion alerts with an auto-increment id, photo path, time and a 0/1 read flag.
 * init must run once with a Context before any other method, since every query goes through the
 * helper it creates. Query methods turn rows into AppEntity or AlertEntity lists and close their
 * cursors in finally blocks; write methods take their column values from the same entity fields.
 */
package com.prisario.applocker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prisario.applocker.entity.AlertEntity;
import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.util.DateUtil;

import java.io.File;
import java.util.ArrayList;

public class DBHandler {

	private static final String DB_NAME = "applocker.db";
	private static final int DB_VERSION = 1;

	// 已加锁应用
	private static final String TABLE_LOCK = "lock_app";
	private static final String LOCK_PACKAGE = "package_name";
	private static final String LOCK_TIME = "time";

	// 入侵警报
	private static final String TABLE_ALERT = "intrude_alert";
	private static final String ALERT_ID = "_id";
	private static final String ALERT_PATH = "path";
	private static final String ALERT_TIME = "time";
	private static final String ALERT_READ = "has_read";

	private static DBHandler instance;
	private Context mContext;
	/**
	 * Created in init and null before it, so any earlier call fails.
	 */
	private DBHelper mHelper;

	public static synchronized DBHandler getInstance() {
		if (instance == null) {
			instance = new DBHandler();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		mHelper = new DBHelper(context);
	}

	// 已加锁应用, 按加锁时间排序 (只有包名和时间)
	public ArrayList<AppEntity> queryLockedApp() {
		ArrayList<AppEntity> list = new ArrayList<AppEntity>();
		// Only package name and time come back; AppWrapper.init matches these by package name
		// against installed apps to get names and icons.
		Cursor cursor = mHelper.getReadableDatabase().query(TABLE_LOCK, null, null, null, null, null, LOCK_TIME + " ASC");
		try {
			while (cursor.moveToNext()) {
				AppEntity ent = new AppEntity();
				ent.setPackageName(cursor.getString(cursor.getColumnIndex(LOCK_PACKAGE)));
				ent.setTime(cursor.getLong(cursor.getColumnIndex(LOCK_TIME)));
				list.add(ent);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public void insertLockedApp(AppEntity ent) {
		ContentValues values = new ContentValues();
		values.put(LOCK_PACKAGE, ent.getPackageName());
		values.put(LOCK_TIME, ent.getTime());
		// replace, not insert: package_name is the primary key, so locking a package that already
		// has a row overwrites it with the new time instead of failing on the duplicate.
		mHelper.getWritableDatabase().replace(TABLE_LOCK, null, values);
	}

	public void deleteLockedApp(AppEntity ent) {
		// Matches by package name only; a package with no row deletes nothing.
		mHelper.getWritableDatabase().delete(TABLE_LOCK, LOCK_PACKAGE + "=?", new String[] { ent.getPackageName() });
	}

	// 入侵警报, 最新的在前
	public ArrayList<AlertEntity> queryIntrudeAlert() {
		ArrayList<AlertEntity> list = new ArrayList<AlertEntity>();
		Cursor cursor = mHelper.getReadableDatabase().query(TABLE_ALERT, null, null, null, null, null, ALERT_TIME + " DESC");
		try {
			while (cursor.moveToNext()) {
				AlertEntity ent = new AlertEntity();
				ent.setId(cursor.getInt(cursor.getColumnIndex(ALERT_ID)));
				ent.setPath(cursor.getString(cursor.getColumnIndex(ALERT_PATH)));
				ent.setTime(cursor.getLong(cursor.getColumnIndex(ALERT_TIME)));
				// timeStr is not stored; it is rebuilt from the time column on every load through
				// DateUtil.
				ent.setTimeStr(DateUtil.getTimeToString(mContext, ent.getTime()));
				// Only a stored 1 counts as read; any other value loads as unread.
				ent.setHasRead(cursor.getInt(cursor.getColumnIndex(ALERT_READ)) == 1);
				list.add(ent);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public int queryUnreadAlertCount() {
		Cursor cursor = mHelper.getReadableDatabase().rawQuery(
				"SELECT COUNT(*) FROM " + TABLE_ALERT + " WHERE " + ALERT_READ + "=0", null);
		try {
			// COUNT(*) yields a single row; the 0 fallback covers a cursor that cannot move to it.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public void insertIntrudeAlert(AlertEntity ent) {
		ContentValues values = new ContentValues();
		values.put(ALERT_PATH, ent.getPath());
		values.put(ALERT_TIME, ent.getTime());
		values.put(ALERT_READ, ent.isHasRead() ? 1 : 0);
		// The new row id is written back into the entity so later update and delete calls can find
		// the row; SQLiteDatabase.insert returns -1 on failure, and that becomes the id.
		ent.setId((int) mHelper.getWritableDatabase().insert(TABLE_ALERT, null, values));
	}

	// 更新已读状态
	public void updateIntrudeAlert(AlertEntity ent) {
		ContentValues values = new ContentValues();
		values.put(ALERT_READ, ent.isHasRead() ? 1 : 0);
		// Only the read flag changes, and the row is found by the entity's id.
		mHelper.getWritableDatabase().update(TABLE_ALERT, values, ALERT_ID + "=?", new String[] { String.valueOf(ent.getId()) });
	}

	// 删除记录和照片
	public void deleteIntrudeAlert(AlertEntity ent) {
		mHelper.getWritableDatabase().delete(TABLE_ALERT, ALERT_ID + "=?", new String[] { String.valueOf(ent.getId()) });
		// The row is deleted first, then the photo file at the stored path; the file delete result
		// is ignored.
		new File(ent.getPath()).delete();
	}

	private static class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file is first created; onUpgrade is empty, so existing
			// databases keep their schema.
			db.execSQL("CREATE TABLE " + TABLE_LOCK + " (" + LOCK_PACKAGE + " TEXT PRIMARY KEY, " + LOCK_TIME + " INTEGER)");
			db.execSQL("CREATE TABLE " + TABLE_ALERT + " (" + ALERT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + ALERT_PATH
					+ " TEXT, " + ALERT_TIME + " INTEGER, " + ALERT_READ + " INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
