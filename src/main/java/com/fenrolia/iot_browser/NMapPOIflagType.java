/*
 * Flags 4096 through 5095 return true; for example, 4100 is centered and 5096 is not.
 */
package com.fenrolia.iot_browser;

// POI 마커 flag 종류
public class NMapPOIflagType {
	// 숫자 마커 (4096 + n) 는 가운데 기준으로 표시
	public static boolean isBoundsCentered(int markerFlag) {
		return markerFlag >= 4096 && markerFlag < 5096;
	}
}
