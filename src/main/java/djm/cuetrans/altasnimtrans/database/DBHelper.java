package djm.cuetrans.altasnimtrans.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import djm.cuetrans.altasnimtrans.model.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-table cache of notifications, keyed by user_id; getAllNotification returns rows oldest
 * first by insert time.
 */
public class DBHelper extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 2;

	// Database Name
	private static final String DATABASE_NAME = "al_tasnim_trans.db";

	public DBHelper(Context context) {
		// Raising DATABASE_VERSION makes onUpgrade run on existing installs, which drops every
		// cached row.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// timestamp is filled by SQLite at insert time; notification_timestamp is whatever string
		// the caller passes.
		db.execSQL("CREATE TABLE al_tasnim_trans"
						+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+"title TEXT,"
						+"message TEXT,"
						+"user_id TEXT,"
						+"message_status INTEGER,"
						+"timestamp DATETIME DEFAULT CURRENT_TIMESTAMP,"
						+"notification_timestamp TEXT"
						+ ")"
				);

	}

	/**
	 * Upgrade drops the table and recreates it, so every version change loses all cached
	 * notifications.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop table if existed
		db.execSQL("DROP TABLE IF EXISTS al_tasnim_trans");

		// Create table again
		onCreate(db);
	}
	
	/** Caching Notification details **/
	public long insertNotification(String alert_title, String alert_message,
								   String notification_timestamp, int message_status, String userId){
		// The helper's shared connection is closed after the insert, so the next get*Database call
		// reopens it.
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("title", alert_title);
		values.put("message", alert_message);
		values.put("notification_timestamp", notification_timestamp);
		values.put("message_status", message_status);
		values.put("user_id", userId);

		// Returns the new row id, or -1 when the insert fails.
		long res = sqLiteDatabase.insert("al_tasnim_trans",
				null, values);
		Log.d("Inserted",alert_title+alert_message+userId);
		sqLiteDatabase.close(); // Closing database connection
		return res;

	}

	/**
	 * Rows are filtered by user_id and sorted ascending by timestamp; an empty list, never null,
	 * comes back when nothing matches. message_status and user_id are not copied into the
	 * Notification objects.
	 */
	public List<Notification> getAllNotification(String userId) {
		/** List to store Cache notifications **/
		List<Notification> notifications = new ArrayList<>();
		// Select All Query
		String selectQuery = "SELECT  * FROM al_tasnim_trans where user_id=? ORDER BY timestamp ASC";
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		// String.valueOf turns a null userId into the text "null", so the query then matches rows
		// stored with that text, not rows with a SQL NULL user_id.
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(userId)});
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Notification notification = new Notification();
				notification.setId(cursor.getInt(cursor.getColumnIndex("id")));
				notification.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				notification.setMessage(cursor.getString(cursor.getColumnIndex("message")));
				notification.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
				notification.setNotification_timestamp(cursor.getString(cursor.getColumnIndex("notification_timestamp")));
				notifications.add(notification);
			} while (cursor.moveToNext());
		}
		return notifications;
	}

	/**
	 * Sets message_status to 1 on every row of the user; rows stay in the table.
	 */
	public void updateNotificationReadStatus(String userId) {
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		// Mark all notifications of the user as read
		final String selectQuery = "UPDATE al_tasnim_trans SET "
				+ "message_status = 1"
				+ " WHERE user_id = ?";

		// As in getAllNotification, a null userId is bound as the text "null".
		sqLiteDatabase.execSQL(selectQuery, new Object[]{String.valueOf(userId)});
	}


	/**
	 * Only rows with message_status 0 count as unread; any other value counts as read.
	 */
	public int getUnreadNotificationCount(String userId) {
		// Select unread notifications of the user
		String selectQuery = "SELECT  * FROM al_tasnim_trans where message_status = 0 AND user_id = ?";
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(userId)});
		// Counting uses the cursor's row count, so every matching row is selected just to get the
		// number.
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Deletes the rows of every user. Returns false only when SQLException is thrown; the table
	 * itself stays.
	 */
	public boolean deleteAllAlerts() {
		boolean isDeleted;
		try {
			SQLiteDatabase dbHelper = this.getWritableDatabase();
			dbHelper.execSQL("DELETE FROM al_tasnim_trans ");
			isDeleted = true;
		}
		catch (SQLException e) {
			isDeleted = false;
			e.printStackTrace();
		}
		return isDeleted;
	}
}
