// Stand-in for the Naver map library's DataRequest: a database adapter with nothing to do on a reply.
package com.nhn.android.maps.opt;

class DataRequest extends DBAdapter {
	void handleCallback() {
	}
}
