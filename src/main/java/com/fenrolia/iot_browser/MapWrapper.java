/*
 * Static helpers for the device map. They pick a marker drawable per device type, read the last
 * known position, and compute a lat/lng box around a point for a zoom level. They also open the
 * map screen that matches the provider DataManager reports. initMapFunc must run first: it stores
 * the Activity that getCurrentPos needs and registers the single location listener. The location
 * manager, provider name and last location are shared static state that both methods overwrite.
 * The list and single-device launchers pass their data through static fields of Common, not Intent
 * extras.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.widget.ImageView;

import java.util.ArrayList;

public class MapWrapper {
	private final Handler handler = new Handler();
	static String TAG = "MapWrapper";
	private static LocationManager locationManager;
	private static String providerName;
	static Location lastLocation;

	private static Activity activity;
	private static MapLocationListener locationListener;

	/**
	 * Device type ids 1 to 25 each have their own marker; any other id, including 0 or a negative
	 * one, falls back to ic_map_ers.
	 */
	public static int GET_DEVICE_MARKER(int devTypeID) {
		switch (devTypeID) {
		case 1:
			return R.drawable.ic_map_hmi;
		case 2:
			return R.drawable.ic_map_thermo;
		case 3:
			return R.drawable.ic_map_redled;
		case 4:
			return R.drawable.ic_map_greenled;
		case 5:
			return R.drawable.ic_map_blueled;
		case 6:
			return R.drawable.ic_map_towerled;
		case 7:
			return R.drawable.ic_map_huebulb;
		case 8:
			return R.drawable.ic_map_relay;
		case 9:
			return R.drawable.ic_map_doorlock;
		case 10:
			return R.drawable.ic_map_gledlock;
		case 11:
			return R.drawable.ic_map_rledlock;
		case 12:
			return R.drawable.ic_map_musicsystem;
		case 13:
			return R.drawable.ic_map_doorcontact;
		case 14:
			return R.drawable.ic_map_infraredsensor;
		case 15:
			return R.drawable.ic_map_doorcamera;
		case 16:
			return R.drawable.ic_map_lowbattery;
		case 17:
			return R.drawable.ic_map_smokesensor;
		case 18:
			return R.drawable.ic_map_gassensor;
		case 19:
			return R.drawable.ic_map_fingerprint;
		case 20:
			return R.drawable.ic_map_councentsys;
		case 21:
			return R.drawable.ic_map_councentwlanlink;
		case 22:
			return R.drawable.ic_map_councentzigbeelink;
		case 23:
			return R.drawable.ic_map_councentzwavelink;
		case 24:
			return R.drawable.ic_map_councentthreadlink;
		case 25:
			return R.drawable.ic_map_councentbtlelink;
		default:
			return R.drawable.ic_map_ers;
		}
	}
	/**
	 * Applies the same lookup directly to the view, so a null ivIcon throws NullPointerException.
	 */
	public static void SET_DEVICE_MARKER(int devTypeID, ImageView ivIcon) {
		ivIcon.setImageResource(GET_DEVICE_MARKER(devTypeID));
	}

	/**
	 * Returns null when initMapFunc has not stored an activity yet, when no provider is enabled,
	 * or when neither that provider nor the network provider has a cached fix. No new fix is
	 * requested; only last known locations are read.
	 */
	public static Location getCurrentPos() {
		Location location = null;
		if (activity == null)
			return null;

		locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

		// Uses default Criteria, not the ones built in initMapFunc, so the chosen provider can
		// differ from the one receiving updates; the true flag restricts the choice to enabled
		// providers.
		providerName = locationManager.getBestProvider(new Criteria(), true);

		// With no enabled provider, the static lastLocation keeps its earlier value even though
		// null is returned.
		if (providerName != null) {
			lastLocation = locationManager.getLastKnownLocation(providerName);
			if (lastLocation == null) {
				// Falls back to the network provider's cached fix when the best provider has none.
				lastLocation = locationManager.getLastKnownLocation("network");
			}
			if (lastLocation != null) {
				location = lastLocation;
			}
		}
		return location;
	}

	/**
	 * Builds a box around (lat, lng). The level selects a fixed pair of spans, each span is
	 * divided by a constant and multiplied by half a view dimension, and the result is added to
	 * and subtracted from the point. Example at level 0 with mapWidth 800 and mapHeight 1180:
	 * heightOffset = 0.004432 / 800 * 400 = 0.002216 and widthOffset = 0.005314 / 1180 * 590 =
	 * 0.002657.
	 */
	public static RectPoint getDaumRect(int mapWidth, int mapHeight, int level, double lat, double lng) {
		double mapHeightFromMercatorProjection = 0.0D;
		double mapWidthFromMercatorProjection = 0.0D;
		double heightOffset;
		double widthOffset;

		// Levels outside -1 to 11 leave both spans at 0, so the box collapses to the point itself.
		switch (level) {
		case -1:
			mapWidthFromMercatorProjection = 0.002651000000000181D;
			mapHeightFromMercatorProjection = 0.0022210000000058017D;
			break;
		case 0:
			mapWidthFromMercatorProjection = 0.005314000000005592D;
			mapHeightFromMercatorProjection = 0.004431999999994218D;
			break;
		case 1:
			mapWidthFromMercatorProjection = 0.010612000000001842D;
			mapHeightFromMercatorProjection = 0.008866000000011809D;
			break;
		case 2:
			mapWidthFromMercatorProjection = 0.021250999999999465D;
			mapHeightFromMercatorProjection = 0.017723000000003708D;
			break;
		case 3:
			mapWidthFromMercatorProjection = 0.04249500000000239D;
			mapHeightFromMercatorProjection = 0.035492000000004964D;
			break;
		case 4:
			mapWidthFromMercatorProjection = 0.08507200000000381D;
			mapHeightFromMercatorProjection = 0.07096800000000769D;
			break;
		case 5:
			mapWidthFromMercatorProjection = 0.17013500000000192D;
			mapHeightFromMercatorProjection = 0.1417690000000107D;
			break;
		case 6:
			mapWidthFromMercatorProjection = 0.340561000000001D;
			mapHeightFromMercatorProjection = 0.28388999999999953D;
			break;
		case 7:
			mapWidthFromMercatorProjection = 0.6794279999999944D;
			mapHeightFromMercatorProjection = 0.5668490000000048D;
			break;
		case 8:
			mapWidthFromMercatorProjection = 1.3609279999999941D;
			mapHeightFromMercatorProjection = 1.1356430000000017D;
			break;
		case 9:
			mapWidthFromMercatorProjection = 2.7176469999999995D;
			mapHeightFromMercatorProjection = 2.2721710000000144D;
			break;
		case 10:
			mapWidthFromMercatorProjection = 5.4492230000000035D;
			mapHeightFromMercatorProjection = 4.505278999999987D;
			break;
		case 11:
			mapWidthFromMercatorProjection = 10.857170D;
			mapHeightFromMercatorProjection = 9.121825999999999D;
		}

		// mapWidth / 2 and mapHeight / 2 are integer divisions, so 801 gives 400. The height span
		// is scaled by the width and the width span by the height.
		heightOffset = mapHeightFromMercatorProjection / 800 * (mapWidth / 2);
		widthOffset = mapWidthFromMercatorProjection / 1180 * (mapHeight / 2);

		// widthOffset shifts the lat arguments and heightOffset the lng arguments: the first
		// corner is lat plus and lng minus, the second is lat minus and lng plus.
		return new RectPoint(lat + widthOffset, lng - heightOffset, lat - widthOffset, lng + heightOffset);
	}

	/**
	 * The list reaches the next screen only through the static Common.deviceArray, which is set
	 * before the activity starts. Any provider other than MapProvider.NaverMap or
	 * MapProvider.DaumMap, including null, opens the Google list screen.
	 */
	public static void getMapDeviceList(Context context, ArrayList<DeviceData> deviceArray) {
		Common.deviceArray = deviceArray;
		MapProvider map = DataManager.getCurrentMap(context);
		if (map == MapProvider.NaverMap) {
			context.startActivity(new Intent(context.getApplicationContext(), NaverMapDeviceListActivity.class));
		}
		else if (map == MapProvider.DaumMap) {
			context.startActivity(new Intent(context.getApplicationContext(), DaumMapDeviceListActivity.class));
		}
		else {
			context.startActivity(new Intent(context.getApplicationContext(), GoogleMapDeviceListActivity.class));
		}
	}

	/**
	 * Same routing for one device via Common.deviceData; for MapProvider.DaumMap the screen opened
	 * is MapOneDeviceActivity.
	 */
	public static void getMapOneDevice(Context context, DeviceData device) {
		Common.deviceData = device;
		MapProvider map = DataManager.getCurrentMap(context);
		if (map == MapProvider.NaverMap) {
			context.startActivity(new Intent(context.getApplicationContext(), NaverMapOneDeviceActivity.class));
		}
		else if (map == MapProvider.DaumMap) {
			context.startActivity(new Intent(context.getApplicationContext(), MapOneDeviceActivity.class));
		}
		else {
			context.startActivity(new Intent(context.getApplicationContext(), GoogleMapOneDeviceActivity.class));
		}
	}

	/**
	 * Opens the provider's plain map screen with no shared data, with the same fallback to the
	 * Google screen.
	 */
	public static void getMyLocSearchMap(Context context) {
		MapProvider map = DataManager.getCurrentMap(context);
		if (map == MapProvider.NaverMap) {
			context.startActivity(new Intent(context.getApplicationContext(), NaverMapActivity.class));
		}
		else if (map == MapProvider.DaumMap) {
			context.startActivity(new Intent(context.getApplicationContext(), DaumMapActivity.class));
		}
		else {
			context.startActivity(new Intent(context.getApplicationContext(), GoogleMapActivity.class));
		}
	}

	/**
	 * Keeps the activity statically for later getCurrentPos calls. When no provider matching the
	 * criteria is enabled, no updates are registered. The listener an earlier call registered is
	 * removed first, so a recreated screen leaves only one.
	 */
	public static void initMapFunc(Activity act) {
		if (locationListener != null)
			locationManager.removeUpdates(locationListener);
		activity = act;

		locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setCostAllowed(true);
		criteria.setBearingRequired(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		providerName = locationManager.getBestProvider(criteria, true);
		if (providerName != null) {
			locationListener = new MapLocationListener();
			// Asks for updates at most every 1000 ms with no minimum distance, delivered to
			// MapLocationListener until the next initMapFunc call removes it.
			locationManager.requestLocationUpdates(providerName, 1000, 0, locationListener);
		}
	}
}
