/*
 * Cancels the DownloadURLTask it was built with when its dialog button is pressed, passing true so
 * a running background thread is interrupted.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener{
	final DownloadURLTask task;
	
	DownloadCancelListener(DownloadURLTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.cancel(true);
	}
	
}
