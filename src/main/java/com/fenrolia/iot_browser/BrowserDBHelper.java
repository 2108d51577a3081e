/*
 * Stores bookmarked devices and topics in a local SQLite database, one table each, created on
 * first open at schema version 1. The insert methods map their arguments to columns and return the
 * new row id. The read methods rebuild DeviceData and TopicData objects from every row and stamp
 * each one with its _id, which the delete methods take to remove that row. Failures inside the try
 * blocks are printed and turned into -1, false or an empty list.
 */
package com.fenrolia.iot_browser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class BrowserDBHelper extends SQLiteOpenHelper {

	/**
	 * Name of the database file; a different name opens a separate file, so bookmarks already
	 * saved under this one would no longer be read.
	 */
	public static final String DB_NAME = "IoTBrowserDB_2013.db";

	/**
	 * Table names shared by onCreate and every query, so the created tables and the SQL that reads
	 * or writes them always agree.
	 */
	public final String BOOKMARK_DEVICE_TABLE = "BookmarkDeviceDB";
	public final String BOOKMARK_TOPIC_TABLE  = "BookmarkTopicDB";

	public BrowserDBHelper(Context context) {  
		// Version 1 with no cursor factory; onCreate runs only when the file does not exist yet,
		// and onUpgrade is only called if this number is raised.
		super(context, DB_NAME, null, 1);
	}

	public void dbClose() {
		this.close();
	}

	/**
	 * Returns true only when at least one row with this _id was removed; an unknown id deletes 0
	 * rows and gives false, as does any exception.
	 */
	public boolean deleteBookmarkDevice(long bookmark_id) {

		try
		{
			SQLiteDatabase db = getWritableDatabase();
			if (db.delete(BOOKMARK_DEVICE_TABLE, "_id=?", new String[] {Long.toString(bookmark_id)}) > 0) {
				return true;
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Same contract as deleteBookmarkDevice, applied to the topic table.
	 */
	public boolean deleteBookmarkTopic(long bookmark_id) {

		try
		{
			SQLiteDatabase db = getWritableDatabase();
			if (db.delete(BOOKMARK_TOPIC_TABLE, "_id=?", new String[] {Long.toString(bookmark_id)}) > 0) {
				return true;
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}

	public ArrayList getAllBookmarkDeviceData() {

		ArrayList friendList = new ArrayList();

		// Column indexes 0 to 11 read below follow the order of this SELECT list, so adding or
		// moving a column means changing both.
		Cursor cr = getReadableDatabase().rawQuery("SELECT _id, alive, device_id, device_name, device_type, device_model_name, device_icon, lat, lng, addr, distance, is_search FROM " + BOOKMARK_DEVICE_TABLE + " ;", null);

		try
		{
			if ( cr != null )
			{
				while (cr.moveToNext()) {

					long   db_id       = cr.getLong(0);
					int    alive       = cr.getInt(1);
					String _device_id   = cr.getString(2);
					String _device_name = cr.getString(3);
					String _device_type = cr.getString(4);
					String _model_name  = cr.getString(5);
					String _icon_path   = cr.getString(6);
					double _latitude    = cr.getDouble(7);
					double _longitude   = cr.getDouble(8);
					String _address     = cr.getString(9);
					String _distance    = cr.getString(10);
					int    is_search    = cr.getInt(11); 	

					// alive and is_search are stored as 1 or 0; only 1 reads back as true, so
					// alive=1 gives true while 0 or NULL (read as 0) gives false.
					DeviceData f = new DeviceData((alive == 1), _device_id, _device_name, _device_type, _model_name,  _icon_path, _latitude, _longitude, _address, _distance);
					f.setIsSearch((is_search == 1)); 
					// Keeps the row's _id on the object so it can later be passed to
					// deleteBookmarkDevice.
					f.setDatabaseID(db_id);
					friendList.add(f);
				}
				cr.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// Empty list when the table has no rows or the loop fails partway; rows read before a
		// failure are kept.
		return friendList;
	}

	public ArrayList getAllBookmarkTopicData() {

		ArrayList topicList = new ArrayList();

		// Indexes 0 to 9 below follow this SELECT list order.
		Cursor cr = getReadableDatabase().rawQuery("SELECT _id, topic_code, topic_id, topic_name, topic_category, topic_category_name, topic_mode, topic_join_yn, topic_user_count, topic_device_count FROM " + BOOKMARK_TOPIC_TABLE + " ;", null);
		try
		{
			if ( cr != null )
			{
				while (cr.moveToNext()) {

					long   db_id       = cr.getLong(0);
					String _topic_code = cr.getString(1);
					String _topic_id   = cr.getString(2);
					String _topic_name = cr.getString(3);
					String _category   = cr.getString(4);
					String _category_name  = cr.getString(5);
					String _mode      = cr.getString(6);
					String _join_yn   = cr.getString(7);
					int    _user_count    = cr.getInt(8); 	
					int    _device_count    = cr.getInt(9); 	

					TopicData t = new TopicData(_topic_code, _topic_id, _topic_name, _category, _category_name,  _mode, _join_yn, _user_count, _device_count);
					// Keeps the _id so the topic can later be passed to deleteBookmarkTopic.
					t.setDatabaseID(db_id);
					topicList.add(t);
				}
				cr.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return topicList;
	}

	/**
	 * Hands callers the writable database directly for statements this helper does not wrap.
	 */
	public SQLiteDatabase getWritableDB() {
		return this.getWritableDatabase();
	}

	public long insertBookmarkDevice(boolean alive, String device_id, String device_name, String device_type, String device_model_name, 
			String device_icon, double lat, double lng, String addr, String distance, boolean is_search){   
		long result = -1;
		try
		{
			SQLiteDatabase db = getWritableDatabase();

			ContentValues values = new ContentValues();

			// Booleans are stored as 1 or 0, matching the == 1 tests in the read methods.
			values.put("alive", (alive ? 1 : 0));
			values.put("device_id", device_id);
			values.put("device_name", device_name);
			values.put("device_type", device_type);
			values.put("device_model_name", device_model_name);
			values.put("device_icon", device_icon);
			values.put("lat", lat);
			values.put("lng", lng);
			values.put("addr", addr);
			values.put("distance", distance); 
			values.put("is_search", (is_search ? 1 : 0));
			// Returns the new _id, or -1 when the insert fails; -1 also remains if an exception is
			// thrown before this call.
			result = db.insert(BOOKMARK_DEVICE_TABLE, null, values);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public long insertBookmarkTopic(String topic_code, String topic_id, String topic_name, String category, String category_name, 
			String mode, String join_yn, int user_count, int device_count){   
		long result = -1;
		try
		{
			SQLiteDatabase db = getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put("topic_code", topic_code);
			values.put("topic_id", topic_id);
			values.put("topic_name", topic_name);
			values.put("topic_category", category);
			values.put("topic_category_name", category_name);
			values.put("topic_mode", mode);
			values.put("topic_join_yn", join_yn);
			values.put("topic_user_count", user_count);
			// Counts are stored as integers and read back with getInt.
			values.put("topic_device_count", device_count); 
			result = db.insert(BOOKMARK_TOPIC_TABLE, null, values);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	@Override 
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so an old id held by an
		// object never matches a newer bookmark.
		String CREATE_TABLE = "CREATE TABLE " + BOOKMARK_DEVICE_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "alive int, device_id TEXT, device_name TEXT, "
				+ "device_type TEXT, device_model_name TEXT, device_icon TEXT, lat double, lng double, "
				+ "addr TEXT, distance TEXT, is_search int) ;";
		db.execSQL(CREATE_TABLE);


		String CREATE_TABLE2 = "CREATE TABLE " + BOOKMARK_TOPIC_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, topic_code TEXT, topic_id TEXT, topic_name TEXT, "
				+ "topic_category TEXT, topic_category_name TEXT, topic_mode TEXT, topic_join_yn TEXT, topic_user_count int, topic_device_count int) ;";
		db.execSQL(CREATE_TABLE2);

	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
