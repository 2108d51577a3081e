/*
 * Steps topic paging back by PAGE_NUM, clamping at 1, and reruns the topic search; on the first
 * page a click does nothing.
 */
package com.fenrolia.iot_browser;

import android.view.View;

class SearchTopicPrevListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchTopicPrevListener(SearchActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        if (activity.topicPage > 1) {
            activity.topicPage -= Constant.PAGE_NUM;
            if (activity.topicPage < 1) activity.topicPage = 1;
            activity.onTopicBtn(null);
        }
    }

}
