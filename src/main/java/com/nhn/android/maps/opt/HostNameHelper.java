/*
 * Supplies the host string used when cached socket addresses are built; normalizeHost returns its
 * input unchanged, null included.
 */
package com.nhn.android.maps.opt;

import java.util.HashMap;

public class HostNameHelper {

	private volatile static HostNameHelper instance = null;
	private static final Object lock = new Object();
	
	private final HashMap cache = new HashMap();

	private HostNameHelper() {
	}

	public static String normalizeHost(String inVal) {
		return inVal;
	}
	
	
}
