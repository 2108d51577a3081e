// Stand-in for the Naver map library's ErrorInfo: an error code with its message.
package com.nhn.android.maps.opt;

public class ErrorInfo {
	public int code;
	public String message;

	public ErrorInfo(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public ErrorInfo(ResultBase result) {
		this(result.errInfo.code, result.errInfo.message);
	}
}
