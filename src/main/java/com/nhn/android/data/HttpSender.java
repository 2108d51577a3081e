package com.nhn.android.data;

import java.io.InputStream;

/**
 * Has no members but its listener type.
 */
public class HttpSender
{
	/**
	 * Receives either a failure message or the response content type with its body stream.
	 */
	public static abstract interface Listener
	{
		public abstract void onFailure(String msg);

		public abstract void onSuccess(String contentType, InputStream data);
	}
}
