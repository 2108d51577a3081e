// Stand-in for the Naver map library's HTTP client: there is no network.
package com.nhn.android.maps.opt;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class HttpUtil {
	public static HttpResponse execute(HttpGet request) throws IOException {
		throw new IOException("No network in the map stand-in: " + request.getURI());
	}
}
