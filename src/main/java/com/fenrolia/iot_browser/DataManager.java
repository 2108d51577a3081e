/*
 * Keeps the user settings and the last map view in the SP_ROOT preferences file, and wraps
 * BrowserDBHelper for favorite devices and topics. It also holds small parsing helpers for ints,
 * DOM nodes and remote drawables. Each database method opens a new helper, does one operation and
 * closes it, so no connection is held between calls. Duplicate favorites are found only in the
 * list the caller passes in; the database is never queried for them.
 */
package com.fenrolia.iot_browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataManager {
	public static final String TAG = "DataManager";
    /**
     * Values getSettingData returns for the user ID and password when nothing has been saved.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_PW = "";
	public static final boolean ERROR_CHECK = false;
	
	/**
	 * In-memory copy of the four saved settings. currentMap holds a MapProvider int value rather
	 * than the enum, and defaults to the GoogleMap value.
	 */
	public static class Setting{
		public int currentMap;
		public String userID;
		public String userPassWord;
		public boolean link;

	    public Setting() {
	        super();
	        this.currentMap = MapProvider.GoogleMap.getValue();
	        this.userID = "";
	        this.userPassWord = "";
	        this.link = false;
	    }
	}
	
	/**
	 * Returns -1 for null or unparseable input, so a failure looks the same as a parsed "-1".
	 */
	public static int getIntValue(String value)
	{
		int result = -1;
		
		try{
			result = Integer.parseInt(value);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Same parse, but failure returns def_value; "abc" with def_value 0 gives 0.
	 */
	public static int getIntValue(String value, int def_value)
	{
		int result = def_value;
		
		try{
			result = Integer.parseInt(value);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * A null ctx, a missing key or any exception all yield "".
	 */
	public static String getMainUserID(Context ctx)
	{
		String value = "";
		try{
			value = ctx == null ? "" : ctx.getSharedPreferences(Constant.SP_ROOT, 0).getString(Constant.USER_ID, "");	
		}catch(Exception e){
			
		}		
		return value;
	}
	
	public static String getMainPassword(Context ctx)
	{
		String value = "";
		try{
			value = ctx == null ? "" : ctx.getSharedPreferences(Constant.SP_ROOT, 0).getString(Constant.PASSWORD, "");	
		}catch(Exception e){
			
		}
			
		return value;
	}
	
	/**
	 * Converts the stored int back to the enum; a missing key or an unknown value gives GoogleMap.
	 * A null ctx throws.
	 */
	public static MapProvider getCurrentMap(Context ctx)
	{
		SharedPreferences pref = ctx.getSharedPreferences(Constant.SP_ROOT, 0);
		
		int type = pref.getInt(Constant.MAP_KIND, MapProvider.GoogleMap.getValue());
		
		if(type == MapProvider.NaverMap.getValue())
			return MapProvider.NaverMap;
		else if(type == MapProvider.DaumMap.getValue())
			return MapProvider.DaumMap;
		else
			return MapProvider.GoogleMap;
	}
	
	/**
	 * SharedPreferences has no double type, so saveMapData writes coordinates as strings; this
	 * parses them back and returns default_lat when the key is missing or the text is unparseable.
	 */
	public static double getMapLat(Context ctx, double default_lat)
	{
		SharedPreferences pref = ctx.getSharedPreferences(Constant.SP_ROOT, 0);
		String lat = pref.getString(Constant.LAST_POS_LAT, String.valueOf(default_lat));
		double new_lat = default_lat;
		
		try{
			new_lat = Double.valueOf(lat);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return new_lat;
	}

	public static double getMapLng(Context ctx, double default_lng)
	{
		SharedPreferences pref = ctx.getSharedPreferences(Constant.SP_ROOT, 0);
		String lng = pref.getString(Constant.LAST_POS_LNG, String.valueOf(default_lng));
		double new_lng = default_lng;
		
		try{
			new_lng = Double.valueOf(lng);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return new_lng;
	}

	/**
	 * Each provider keeps its zoom under a separate key, so switching providers never reads
	 * another provider's scale. default_zoom is used when that key is absent.
	 */
	public static float getMapZoom(Context ctx, MapProvider type, float default_zoom)
	{
		SharedPreferences pref = ctx.getSharedPreferences(Constant.SP_ROOT, 0);
		float zoom = default_zoom;
		
		if(type == MapProvider.NaverMap)
			zoom = pref.getFloat(Constant.NAVER_ZOOM, default_zoom);
		else if(type == MapProvider.DaumMap)
			zoom = pref.getFloat(Constant.DAUM_ZOOM, default_zoom);
		else
			zoom = pref.getFloat(Constant.GOOGLE_ZOOM, default_zoom);
		
		return zoom;
	}
	
	/**
	 * The position keys are shared by all providers, while only the zoom of the given type is
	 * written. commit writes synchronously on the calling thread.
	 */
	public static void saveMapData(Context ctx, MapProvider type, double lat, double lng, float zoom)
	{
		Editor ed = ctx.getSharedPreferences(Constant.SP_ROOT, 0).edit();
		
		ed.putString(Constant.LAST_POS_LAT, String.valueOf(lat));
		ed.putString(Constant.LAST_POS_LNG, String.valueOf(lng));
		
		// zoom values are read back with getFloat
		if(type == MapProvider.NaverMap)
			ed.putFloat(Constant.NAVER_ZOOM, zoom);
		else if(type == MapProvider.DaumMap)
			ed.putFloat(Constant.DAUM_ZOOM, zoom);
		else
			ed.putFloat(Constant.GOOGLE_ZOOM, zoom);
		
		ed.commit();
	}

	/**
	 * Reads the same LINK_TYPE boolean that Setting.link is saved to, defaulting to false.
	 */
	public static boolean getAliveFlag(Context ctx)
	{
		return ctx.getSharedPreferences(Constant.SP_ROOT, 0).getBoolean(Constant.LINK_TYPE, false);
	}
	
	/**
	 * Writes all four settings in one commit and then shows a confirmation dialog, so ctx must be
	 * able to display one.
	 */
	public static void saveSettingData(Context ctx, Setting setting)
	{
		Editor ed = ctx.getSharedPreferences(Constant.SP_ROOT, 0).edit();
		
		ed.putString(Constant.USER_ID, setting.userID);
		ed.putString(Constant.PASSWORD, setting.userPassWord);
		ed.putBoolean(Constant.LINK_TYPE, setting.link);
		ed.putInt(Constant.MAP_KIND, setting.currentMap);
		
		ed.commit();
		
		Constant.ALERT_ONE(ctx, "Setting", R.string.setting_save_msg_dlg);
	}
	
	/**
	 * Reads the same keys saveSettingData writes, with the same defaults as the Setting
	 * constructor.
	 */
	public static Setting getSettingData(Context ctx)
	{
		Setting setting = new Setting();
		SharedPreferences pref = ctx.getSharedPreferences(Constant.SP_ROOT, 0);
		
		setting.userID = pref.getString(Constant.USER_ID, DEFAULT_ID);
		setting.userPassWord = pref.getString(Constant.PASSWORD, DEFAULT_PW);
		setting.link = pref.getBoolean(Constant.LINK_TYPE, false);
		setting.currentMap = pref.getInt(Constant.MAP_KIND, MapProvider.GoogleMap.getValue());
		
		return setting;
	}
	
	/**
	 * Returns the value of the first child of the first node. An empty list or a node with no
	 * children throws inside the try and gives "".
	 */
	public static String getStrDataFromNode(NodeList node)
	{
		String data = "";
		
		try{
			data = node.item(0).getFirstChild().getNodeValue();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return data;
	}
	
	/**
	 * Copies every bookmarked device into a new raw list; the other favorite methods cast its
	 * elements to DeviceData.
	 */
	public static ArrayList getFavoriteDeviceData(Context ctx)
	{
		ArrayList data_set = new ArrayList();
		
		BrowserDBHelper dbHelper = new BrowserDBHelper(ctx);
		
		data_set.addAll(dbHelper.getAllBookmarkDeviceData());
		
		dbHelper.dbClose();
		
		return data_set;
	}
	
	/**
	 * Linear scan that stops at the first matching device ID. Every element must be a DeviceData,
	 * or the cast throws.
	 */
	public static boolean isExistFavoriteDevice(String deviceID, ArrayList fav)
	{
		boolean result = false;

		
		for(int i = 0; i < fav.size(); i++)
		{
			DeviceData dev = (DeviceData)fav.get(i);
			
			if(dev.getDeviceID().equals(deviceID))
			{
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns null if the ID is already in fav_data or the insert fails; fav_data itself is not
	 * modified here. getIsSearch is stored in the row, but the returned copy is built without it.
	 */
	public static DeviceData addFavoriteDeviceData(Context ctx, DeviceData data, ArrayList fav_data)
	{
		DeviceData result = null;
		
		if(isExistFavoriteDevice(data.getDeviceID(), fav_data))
		{
			return result;
		}
		
		BrowserDBHelper dbHelper = new BrowserDBHelper(ctx);
		
		long newDbId = dbHelper.insertBookmarkDevice(
				data.getAlive(), 
				data.getDeviceID(), 
				data.getDeviceName(), 
				data.getDeviceType(), 
				data.getDeviceModelName(), 
				data.getDeviceIcon(), 
				data.getLat(), 
				data.getLng(), 
				data.getAddr(), 
				data.getDistance(),
				data.getIsSearch());
		
		dbHelper.dbClose();
		
		// Only a positive row id counts as a successful insert; the copy then carries that id so
		// it can be deleted later.
		if(newDbId > 0)
		{
			result = new DeviceData(data.getAlive(), 
					data.getDeviceID(), 
					data.getDeviceName(), 
					data.getDeviceType(), 
					data.getDeviceModelName(), 
					data.getDeviceIcon(), 
					data.getLat(), 
					data.getLng(), 
					data.getAddr(), 
					data.getDistance());

			result.setDatabaseID(newDbId);
		}
		else
			result = null;
		
		return result;
	}
	
	/**
	 * Deletes by the database id from setDatabaseID, not by device ID.
	 */
	public static boolean deleteFavoriteDeviceData(Context ctx, long dbID)
	{
		boolean result = false;
		BrowserDBHelper dbHelper = new BrowserDBHelper(ctx);

		result = dbHelper.deleteBookmarkDevice(dbID);

		dbHelper.dbClose();
		
		return result;
	}

	public static ArrayList getFavoriteTopicData(Context ctx)
	{
		ArrayList data_set = new ArrayList();
		
		BrowserDBHelper dbHelper = new BrowserDBHelper(ctx);
		
		data_set.addAll(dbHelper.getAllBookmarkTopicData());
		
		dbHelper.dbClose();
		
		return data_set;
	}
	
	/**
	 * A topic counts as present only when both its code and its ID match.
	 */
	public static boolean isExistFavoriteTopic(String code, String id, ArrayList fav)
	{
		boolean result = false;

		
		for(int i = 0; i < fav.size(); i++)
		{
			TopicData topic = (TopicData)fav.get(i);
			
			if(topic.getTopicCode().equals(code) && topic.getTopicID().equals(id))
			{
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Same flow as addFavoriteDeviceData: null for a duplicate or a failed insert, otherwise a
	 * copy carrying the new database id.
	 */
	public static TopicData addFavoriteTopicData(Context ctx, TopicData data, ArrayList fav_data)
	{
		TopicData result = null;
		
		if(isExistFavoriteTopic(data.getTopicCode(), data.getTopicID(), fav_data))
		{
			return result;
		}
		
		BrowserDBHelper dbHelper = new BrowserDBHelper(ctx);
		
		long newDbId = dbHelper.insertBookmarkTopic(
				data.getTopicCode(), 
				data.getTopicID(), 
				data.getTopicName(), 
				data.getTopicCategory(), 
				data.getTopicCategoryName(), 
				data.getTopicMode(),
				data.getTopicJoinYN(), 
				data.getTopicUserCount(), 
				data.getTopicDeviceCount());
		
		dbHelper.dbClose();
		
		if(newDbId > 0)
		{
			result = new TopicData(data.getTopicCode(), 
					data.getTopicID(), 
					data.getTopicName(), 
					data.getTopicCategory(), 
					data.getTopicCategoryName(), 
					data.getTopicMode(),
					data.getTopicJoinYN(), 
					data.getTopicUserCount(), 
					data.getTopicDeviceCount());

			result.setDatabaseID(newDbId);
		}
		else
			result = null;
		
		return result;
	}
	
	public static boolean deleteFavoriteTopicData(Context ctx, long dbID)
	{
		boolean result = false;
		BrowserDBHelper dbHelper = new BrowserDBHelper(ctx);

		result = dbHelper.deleteBookmarkTopic(dbID);

		dbHelper.dbClose();
		
		return result;
	}
	
	/**
	 * Opens the URL and decodes the stream on the calling thread, so it blocks on the network; on
	 * Android that must run off the main thread. Any failure returns null.
	 */
	public static Drawable loadDrawable(String urlString)
	{
		Drawable d = null;
		
		try{
			URL url = new URL(urlString);
			InputStream is = url.openStream();
			
			d = Drawable.createFromStream(is, "noname");
			is.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return d;
	}
	
	/**
	 * Returns the value of the first child of the first matching descendant, or "" when root is
	 * null, nothing matches or the node is empty. If that first child is an element rather than
	 * text, DOM gives null, and that null is returned.
	 */
	public static String getElementXMLData(Element root, String element_name)
	{
		String value = "";
		
		Log.d(TAG, "getElementXMLData : " + element_name);
		
		NodeList list = null;

		try{
			list = root == null ? null : root.getElementsByTagName(element_name);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		try{
			if(list != null)
			{
				Node node = list.item(0);
				Node first = node == null ? null : node.getFirstChild();
				value = first == null ? "" : first.getNodeValue();
			}
					
		}catch(Exception e){
			e.printStackTrace();
		}	
		
		Log.d(TAG, "getElementXMLData : [" + element_name + "] -> " + value);
		
		return value;
	}
}
