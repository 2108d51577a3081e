// Stand-in for the Naver map library's data worker thread: there is no data to work on, so no thread is started.
package com.nhn.android.maps.opt;

import com.nhn.android.data.DataManager;
import com.nhn.android.data.IDataProcess;

public class DataThread {
	public DataThread(DataManager dataManager) {
	}

	public void start() {
	}

	public void quit() {
	}

	public void setDataProcess(IDataProcess dataProcess) {
	}
}
