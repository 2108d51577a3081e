// Stand-in for the Naver map library's ServiceConfig: the request settings, which nothing sends (no network).
package com.nhn.android.maps.opt;

public class ServiceConfig {
	public static String requestKey;
	public static String appName = "NMapViewer";

	public static void setParams(int mode, String clientId) {
	}

	public static void setForceReload(boolean forceReload) {
	}

	public static void setPackageName(String packageName) {
	}

	public static void setUserAgent(String userAgent) {
	}

	public static void setReferer(String referer) {
	}

	public static void setAppVersion(String appVersion) {
	}

	public static void setNAppsUserAgent(String nAppsUserAgent) {
	}
}
