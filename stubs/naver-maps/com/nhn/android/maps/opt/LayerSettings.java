// Stand-in for the Naver map library's LayerSettings: the data processor, which has no data to process.
package com.nhn.android.maps.opt;

import com.nhn.android.data.DataManager;
import com.nhn.android.data.IDataProcess;

public class LayerSettings implements IDataProcess {
	public static IDataProcess getDefault() {
		return new LayerSettings();
	}

	public boolean processData(Object data, DataManager dataManager) {
		return false;
	}
}
