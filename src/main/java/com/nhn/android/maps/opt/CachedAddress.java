/*
 * Pairs a host and port with the socket address built once at construction, so the cache can match
 * entries by host and port.
 */
package com.nhn.android.maps.opt;

import java.net.InetSocketAddress;

public class CachedAddress {

	public String host;
	public int port;
	final SocketAddressCache owner;
	public InetSocketAddress address;

	public CachedAddress(SocketAddressCache parentPool, String host, int port) {

		owner = parentPool;
		address = new InetSocketAddress(HostNameHelper.normalizeHost(host), port);
		this.host = host;
		this.port = port;
        
	}
}
