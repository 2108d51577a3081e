// Stand-in for the Naver map library's map version reply: answered locally, with no server URLs.
package com.nhn.android.maps.opt;

public class MapVersionRequest {
	public static class Info {
		public String versionUrl, tileUrl, dataUrl, fontUrl, styleUrl, langUrl;
	}

	public final Info info = new Info();
}
