// Stand-in for the Naver map library's ResponseCallback: a reply handler with its tag and target message.
package com.nhn.android.maps.opt;

import android.os.Handler;

abstract class ResponseCallback {
	Object requestTag;
	Handler handler;
	int what;

	public abstract void callbackFunc(Object result, int responseCode, int statusCode);
}
