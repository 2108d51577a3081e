/*
 * Caches socket addresses by host and port in a list of at most 32 entries, searched linearly.
 * resolve returns a cached address or builds a new one; an unresolved host returns null and is not
 * stored. Once 32 entries exist, new addresses are still returned but not cached. remove deletes
 * the matching entry if present.
 */
package com.nhn.android.maps.opt;

import java.net.InetSocketAddress;
import java.util.ArrayList;

public class SocketAddressCache {

    /**
     * An (K,V) cache.
     */
	private final ArrayList entries = new ArrayList();	// up to 32

	public InetSocketAddress resolve(String host, int port) {
		int n = entries.size();
		boolean found = false;
		CachedAddress ca = null;
		for (int i = 0; i < n && !found; i++) {
			ca = (CachedAddress) entries.get(i);
			if (host.equals(ca.host) && (port == ca.port)) {
				found = true;
			}
		}
		if (found) {
			return ca.address;
		} else {
			ca = new CachedAddress(this, host, port);
			if (ca.address.getAddress() == null) { // host could not be resolved
				return null;
			}
			if (n < 32) { // put to cache
				entries.add(ca);
			}
			return ca.address;
		}
	}

	public void remove(String host, int port) {
        if ((host == null) || (port < 0)) {
            return;
        }
		int n = entries.size();
		boolean found = false;
		CachedAddress ca = null;
		for (int i = 0; i < n && !found; i++) {
			ca = (CachedAddress) entries.get(i);
			if (host.equals(ca.host) && (port == ca.port)) {
				found = true;
			}
		}
		if (found) {
			entries.remove(ca);
		}
	}
}
