package com.nhn.android.maps.maplib;

/**
 * 스크린 좌표계에 대한 위치를 표현하기 위한 클래스.
 */
public class NGPoint {
    /** px(pixel) value */
    public int   px;

    /** py(pixel) value */
    public int   py;

    /**
     * Object을 생성한다.
     */
    public NGPoint() {
        px = 0;
        py = 0;
    }

    /**
     * Object을 생성한다.
     * 
     * @param x int px(pixel) 위치
     * @param y int py(pixel) 위치
     */
    public NGPoint(int x, int y) {
        px = x;
        py = y;
    }

    /**
     * 해당 객체의 Copy 생성한다.
     */
    public NGPoint copy() {
        // Returns a separate point, so a later set() on either one leaves the other unchanged.
        return new NGPoint(px,py);
    }

    /**
     * 좌표를 설정한다.
     * 
     * @param x int px(pixel) 위치
     * @param y int py(pixel) 위치
     */
    public void set(int x, int y) {
        px = x;
        py = y;
    }

    /**
     * 좌표값을 문자열로 보여준다.
     * 
     * @return 문자열 반환
     */
    @Override
    public String toString() {
        // The format is "px,py" with no space, e.g. "10,-3".
        return String.valueOf(px) +","+String.valueOf(py);
    }
}
