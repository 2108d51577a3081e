/*
 * Holds static state shared by the app's screens and tasks for the life of the process: view mode
 * and AR coordinates, the current context and activity, the u_key that ConnectionManager sends as
 * a header, bookmark and device lists, and single instances of the main activity, adapter, map
 * task and MixView.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import org.mixare.MixView;

abstract public class Common {


	//여기에 AR 뷰 시작 flag, app 서버 위도, 경도값을 넣는다.
	public static boolean isRealView = false;   //true 는 AR, false 는 MAP 뷰
	public static double ar_lat;
	public static double ar_lng;
	
	public static Context currContext;
	public static Activity currActivity;
	/**
	 * Starts empty rather than null; ConnectionManager also resets null to empty before sending
	 * it.
	 */
	public static String  serverUKey = "";

	public static ArrayList<DeviceData> favoriteDeviceArray = new ArrayList();
	public static ArrayList favoriteTopicArray  = new ArrayList();

	public static DeviceData       deviceData;
	public static ArrayList         deviceArray;

	public static MenuActivity   mainActivity;
	public static DeviceResultAdapter deviceResultAdapter;
	
	public static ArrayList  mapDeviceList = new ArrayList();
	public static MapDeviceListTask mapDeviceListTask = null;
	
	public static MixView mixView = null;
}
