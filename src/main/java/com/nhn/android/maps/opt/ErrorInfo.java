/*
 * Holds an error code and a message, set either directly or by copying them from a ResultBase's
 * errInfo.
 */
package com.nhn.android.maps.opt;

public class ErrorInfo {
	public int code;	
	public String message;
	
	public ErrorInfo(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Copies code and message from result.errInfo; result and errInfo must be non-null.
	 */
	public ErrorInfo(ResultBase result) {
		this.code = result.errInfo.code;
		this.message = result.errInfo.message;
	}	
}
