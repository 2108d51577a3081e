package com.nhn.android.maps.maplib;

import com.nhn.android.maps.opt.GeoLimits;

/**
 * 지리 좌표계에 대한 위치를 표현하기 위한 클래스.
 * 
 * 위도,경도를 소수점 6자리 까지 표현할 수 있다.
 * 위도, 경도 단위는 degree이다. 
 */
public class NGeoPoint{
   
    /** 경도 */
    public double longitude;
    
    /** 위도 */
    public double latitude;

    /**
     * Object을 생성한다.
     */
    public NGeoPoint() {
        set(0.0,0.0);
    }
    
    /**
     * Object을 생성한다.
     * 
     * @param longitude double 경도
     * @param latitude double 위도
     */
    public NGeoPoint(double longitude, double latitude) {
        set(longitude, latitude);
    }

    /**
     * Object을 생성한다.
     * 
     * @param longitudeE6 int 경도
     * @param latitudeE6 int 위도
     */
    public NGeoPoint(int longitudeE6, int latitudeE6) {
        set(longitudeE6, latitudeE6);
    }

    /**
     * 지리좌표계 AB의 거리를 구한다.
     * 
     * @param geoPointA 지리좌표계 NGeoPoint A
     * @param geoPointB 지리좌표계 NGeoPoint B
     * @return 두 지리좌표계 NGeoPoint 간의 거리 double
     */
    public static double getDistance(NGeoPoint geoPointA, NGeoPoint geoPointB) {
        return GeoLimits.getDistance(geoPointA, geoPointB);
    }

    public static double toLatitude (int latitudeE6) {
        // Divides by one million, e.g. 37566500 becomes 37.5665.
        return latitudeE6 / 1E6;
    }
    
    public static int toLatitudeE6(double latitude) {
        // The cast truncates instead of rounding: 37.1234567 becomes 37123456, so a round trip
        // through E6 loses the seventh decimal and beyond.
        return (int)(latitude * 1E6);
    }
    
    public static double toLongitude (int longitudeE6) {
        return longitudeE6 / 1E6;
    }
    
    public static int toLongitudeE6 (double longitude) {
        return (int)(longitude * 1E6);
    }

    /**
     * 위도를 얻는다.
     *
     * @return 위도
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * 위도 * 1E6 을 얻는다.
     *
     * @return 위도 * 1E6
     */
    public int getLatitudeE6() {
        return toLatitudeE6(latitude);
    }


    /**
     * 경도를 얻는다.
     *
     * @return 경도
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * 경도 * 1E6 을 얻는다.
     *
     * @return 경도 * 1E6
     */
    public int getLongitudeE6() {
        return toLongitudeE6(longitude);
    }
    
    /**
     * 해당 지리좌표를 설정한다.
     * 
     * @param longitude double 경도
     * @param latitude double 위도
     */
    public void set(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * 해당 지리좌표를 설정한다.
     * 
     * @param longitudeE6 int 경도
     * @param latitudeE6 int 위도
     */
    public void set(int longitudeE6, int latitudeE6) {
        // Int arguments select this overload, so set(127, 37) stores 0.000127 and 0.000037, not
        // whole degrees. Longitude comes first.
        longitude = (double)longitudeE6 / 1e6;
        latitude = (double)latitudeE6 / 1e6;
    }

    /**
     * 좌표값을 문자열로 보여준다.
     * 
     * @return 문자열 반환
     */
    @Override
    public String toString() {
        // Longitude comes first, matching the constructor argument order.
        return String.valueOf(longitude) +","+String.valueOf(latitude);
    }
    
}
