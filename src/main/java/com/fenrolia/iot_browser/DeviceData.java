/*
 * Holds one device's API fields together with UI state for favorites and search results. Identity,
 * name, type, model, icon, liveness, position and address are set only by the constructor and have
 * no setters, while database id, distance, search flag and favorite button type can change
 * afterwards.
 */
package com.fenrolia.iot_browser;

//Api 디바이스 정보 전용 Class

public class DeviceData
{
	/**
	 * Stays -1 until setDatabaseID stores a database row id.
	 */
	private long databaseId = -1; // db id
	
    private boolean alive = true; //연결 상태
    private String deviceId = ""; //디바이스 고유 식별자
    private String deviceName = ""; //디바이스 이름
    private String deviceType = ""; //디바이스 타입
    private String deviceModelName = ""; //디바이스 모델 명
    private String deviceIcon = "";
    
    /**
     * The only constructor always overwrites both coordinates, so these defaults are never seen
     * through the getters.
     */
    private double lat = Constant.KETI_LAT; //디바이스 위도
    private double lng = Constant.KETI_LONG; //디바이스 경도 
    
    private String addr = "";            //디바이스 주소
    /**
     * Kept as display text rather than a number; setDistance can replace it after construction.
     */
    private String distance = "";         //디바이스로부터의 거리 정보
    
    //Favorite Btn Type
    private boolean isSearch = true;
    /**
     * Starts as Delete, and isSearch starts true; DeviceInfoActivity turns isSearch off when its
     * flag is n.
     */
    private FavoriteAction btnType = FavoriteAction.Delete;
    
    /**
     * Stores each argument as given with no checks, so a null string passed here comes back
     * unchanged from its getter.
     */
    public DeviceData(boolean alive, String deviceID, String deviceName, String deviceType, String deviceModelName, String deviceIcon, double lat, double lng, String addr, String distance){
    	this.alive = alive;
    	this.deviceId = deviceID;
    	this.deviceName = deviceName;
    	this.deviceType = deviceType;
    	this.deviceModelName = deviceModelName;
    	this.deviceIcon = deviceIcon;
    	this.lat = lat;
    	this.lng = lng;
    	this.addr = addr;
    	this.distance = distance;
    }
    
    public long getDatabaseID(){
    	return databaseId;
    }
    
    public String getDeviceID(){
    	return deviceId;
    }
    
    public String getDeviceName(){
    	return deviceName;
    }
    
    public String getDeviceType(){
    	return deviceType;
    }
    
    public String getDeviceModelName(){
    	return deviceModelName;
    }
    
    public String getDeviceIcon(){
    	return deviceIcon;
    }
    
    public boolean getAlive(){
    	return alive;
    }
    
    public double getLat(){
    	return lat;
    }
    
    public double getLng(){
    	return lng;
    }
    
    public String getDistance(){
    	return distance;
    }
    
    public String getAddr(){
    	return addr;
    }
    
    public boolean getIsSearch(){
    	return isSearch;
    }
    
    public FavoriteAction getBtnType(){
    	return btnType;
    }

    public void setDatabaseID(long databaseId){
    	this.databaseId = databaseId;
    }
    
    public void setDistance(String distance){
    	this.distance = distance;
    }
    
    public void setIsSearch(boolean isSearch){
    	this.isSearch = isSearch;
    }

    public void setBtnType(FavoriteAction btnType){
    	this.btnType = btnType;
    }
}
