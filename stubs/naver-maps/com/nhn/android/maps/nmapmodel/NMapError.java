// Stand-in for the Naver map library's NMapError: an error code with its message.
package com.nhn.android.maps.nmapmodel;

public class NMapError {
	public int code;
	public String message;

	public NMapError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public String toString() {
		return "NMapError " + code + ": " + message;
	}
}
