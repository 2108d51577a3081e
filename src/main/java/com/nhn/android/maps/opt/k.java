package com.nhn.android.maps.opt;

public class k {
	public int a;	
	public String b;
	
	public k(int code, String message) {
		this.a = code;
		this.b = message;
	}

	/**
	 * Copies code and message from result.errInfo; result and errInfo must be non-null.
	 */
	public k(I result) {
		this.a = result.errInfo.code;
		this.b = result.errInfo.message;
	}	
}
