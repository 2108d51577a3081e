/*
 * Runs the menu search when the keyboard's search action fires, returning true to mark the event
 * consumed. Other editor actions return false, so default handling still applies.
 */
package com.fenrolia.iot_browser;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	SearchEditorActionListener(MenuActivity activity) {
		this.activity = activity;
	}

	final MenuActivity activity;

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean res = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// The search field itself is passed as the view argument, the same as tapping the
			// search button.
			activity.onSearchBtn(activity.searchField);
			res = true;
		}
		return res;
	}
}
