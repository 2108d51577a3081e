/*
 * Value holder for one result of a map device search. It carries two base coordinate pairs (lt and
 * rb), a device count, and the device's id, name, type, model name, alive flag, icon and position.
 * MapDeviceListTask builds one per device_collection element.
 */
package com.fenrolia.iot_browser;

//지도의 디바이스 데이터
public class MapDeviceData {
	/**
	 * Not a constructor argument, so it stays 0 until setDatabaseID is called; this is the only
	 * field with a setter.
	 */
	private long databaseId;
	private double baseLtLat;
	private double baseLtLng;
	private double baseRbLat;
	private double baseRbLng;	
	private	int deviceCount;
	private String deviceId;
	private String deviceName;
	private String deviceType;
	private String deviceModelName;
	private boolean alive;
	private String deviceIcon;
	private double lat;
	private double lng;	
	
	/**
	 * The constructor takes many doubles by position: lt lat, lt lng, rb lat and rb lng come
	 * first, and the device's own lat and lng come last. Swapping any of them still compiles
	 * without error.
	 */
	public MapDeviceData(
			double baseLtLat,
			double baseLtLng,
			double baseRbLat,
			double baseRbLng,
			int deviceCount,
			String deviceId,
			String deviceName,
			String deviceType,
			String deviceModelName,
			boolean alive,
			String deviceIcon,
			double lat,
			double lng) {
		this.baseLtLat = baseLtLat;
		this.baseLtLng = baseLtLng;
		this.baseRbLat = baseRbLat;
		this.baseRbLng = baseRbLng;
		this.deviceCount = deviceCount;
		this.deviceId = deviceId;
		this.deviceName = deviceName;
		this.deviceType = deviceType;
		this.deviceModelName = deviceModelName;
		this.alive = alive;
		this.deviceIcon = deviceIcon;
		this.lat = lat;
		this.lng = lng;
	}
	
	public boolean getAlive() {
		return this.alive;
	}
	
	public double getBaseLT_lat() {
		return this.baseLtLat;
	}
	
	public double getBaseLT_lng() {
		return this.baseLtLng;
	}
	
	public double getBaseRB_lat() {
		return this.baseRbLat;
	}
	
	public double getBaseRB_lng() {
		return this.baseRbLng;
	}
	
	public long getDatabaseID() {
		return this.databaseId;
	}
	
	public int getDeviceCount() {
		return this.deviceCount;
	}

	public String getDeviceID() {
		return this.deviceId;
	}
	
	public String getDeviceIcon() {
		return this.deviceIcon;
	}
	
	public String getDeviceModelName() {
		return this.deviceModelName;
	}
	
	public String getDeviceName() {
		return this.deviceName;
	}
	
	public String getDeviceType() {
		return this.deviceType;
	}
	
	public double getLat() {
		return this.lat;
	}
	
	public double getLng() {
		return this.lng;
	}
	
	public void setDatabaseID(long id) {
		this.databaseId = id;
	}
}
