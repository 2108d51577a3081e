/*
 * Bitmap cache keyed by string id that tracks total bitmap bytes and, after each put, evicts the
 * least recently used entries until the total is back under the limit.
 */
package com.fenrolia.iot_browser;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {
	private static final String TAG = "MemoryCache";
	/**
	 * Access order (the true flag) makes iteration start at the least recently read or written
	 * entry, which trimCache removes first.
	 */
	private Map cache = Collections.synchronizedMap(new LinkedHashMap(10, 1.5F, true));
	private long size = 0L;
	private long limit = 1000000L;

	public MemoryCache() {
		// Replaces the 1000000 default with a quarter of the heap ceiling, e.g. 64 MB when
		// maxMemory is 256 MB.
		setLimit(Runtime.getRuntime().maxMemory() / 4L);
	}

	public void setLimit(long new_limit) {
		limit = new_limit;
		Log.i(TAG, "MemoryCache will use up to " + (double)limit / 1024.0D / 1024.0D + "MB");
	}

	public Bitmap get(String id) {
		try {
			if (!cache.containsKey(id))
				return null;

			return (Bitmap)cache.get(id);
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void put(String id, Bitmap bitmap) {
		try {
			// When an id is replaced, the old bitmap's bytes are subtracted first so they are not
			// counted twice.
			if (cache.containsKey(id))
				size -= sizeOf((Bitmap)cache.get(id));
			cache.put(id, bitmap);
			size += sizeOf(bitmap);
			trimCache();
		}
		catch (Throwable th) {
			th.printStackTrace();
		}
	}

	private void trimCache() {
		Log.i(TAG, "cache size=" + size + " length=" + cache.size());
		if (size > limit) {
			Iterator iter = cache.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				size -= sizeOf((Bitmap) entry.getValue());
				iter.remove();
				if (size <= limit)
					break;
			}
			Log.i(TAG, "Clean cache. New size " + cache.size());
		}
	}

	public void clear() {
		try {
			cache.clear();
			size = 0;
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	long sizeOf(Bitmap bitmap) {
		return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
	}
}
