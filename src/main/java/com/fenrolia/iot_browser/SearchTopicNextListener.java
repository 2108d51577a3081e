/*
 * Advances topic paging by PAGE_NUM and reruns the topic search only while topicTotal is at least
 * topicPage + PAGE_NUM, meaning a result exists beyond this page.
 */
package com.fenrolia.iot_browser;

import android.view.View;

class SearchTopicNextListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchTopicNextListener(SearchActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.topicTotal + 1 > activity.topicPage + Constant.PAGE_NUM) {
            activity.topicPage += Constant.PAGE_NUM;
            activity.onTopicBtn(null);
        }
    }

}
