/*
 * Runs the search when the keyboard's search action is pressed, as if the search button had been
 * tapped with the input field. Returning true consumes only that action; any other action returns
 * false and falls through to the default handling.
 */
package com.fenrolia.iot_browser;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchInputActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchInputActionListener(SearchActivity parent) {
        this.activity = parent;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onSearchBtn(activity.searchInput);
            handled = true;
        }
        return handled;
    }

}
