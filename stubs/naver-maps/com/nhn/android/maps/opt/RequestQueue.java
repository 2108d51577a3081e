// Stand-in for the Naver map library's RequestQueue: a list of pending requests.
package com.nhn.android.maps.opt;

import com.nhn.android.data.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

public class RequestQueue {
	private final ArrayList requests = new ArrayList();

	public RequestQueue(String name) {
	}

	public synchronized void add(IDataObject request) {
		requests.add(request);
	}

	public synchronized void clear() {
		requests.clear();
	}

	public synchronized boolean removeByKey(int requestKey) {
		for (Iterator it = requests.iterator(); it.hasNext();) {
			if (((IDataObject) it.next()).getRequestKey() == requestKey) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	public synchronized void removeByType(int requestType) {
		for (Iterator it = requests.iterator(); it.hasNext();) {
			if (((IDataObject) it.next()).getRequestType() == requestType)
				it.remove();
		}
	}
}
