package com.nhn.android.data;

import java.io.InputStream;

/**
 * Receives either a failure message or the response content type with its body stream.
 */
public abstract interface HttpSender$Listener
{
	public abstract void onFailure(String msg);
	
	public abstract void onSuccess(String contentType, InputStream data);
}
