// Stand-in for an obfuscated Naver map library class: the HTTP client; there is no network.
package com.nhn.android.maps.opt;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class ae {
	public static HttpResponse a(HttpGet request) throws IOException {
		throw new IOException("No network in the map stand-in: " + request.getURI());
	}
}
