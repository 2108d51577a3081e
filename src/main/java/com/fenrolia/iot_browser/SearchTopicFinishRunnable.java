/*
 * Applies a finished topic search to the screen after SearchTopicTask posts it. It reports any
 * server error, replaces the activity's topics with the parsed list and refreshes the adapter and
 * the page header. It then installs the row click handler and dismisses the spinner last; unlike
 * the device path, it sets no result count text.
 */
package com.fenrolia.iot_browser;

import android.widget.TextView;

class SearchTopicFinishRunnable implements Runnable {
    final SearchTopicTask task;

    SearchTopicFinishRunnable(SearchTopicTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ConnectionManager.errorView(task.activity, task.response, "/Mobius?division=searchTopic&function=searchText", false, true);
        task.activity.topicList.setAdapter(task.activity.topicAdapter);
        task.activity.topics.clear();
        task.activity.topics.addAll(task.topics);
        task.activity.topicAdapter.notifyDataSetChanged();
        Constant.SET_TABLE_HEADER(task.activity, (TextView) task.activity.topicHeader.findViewById(R.id.text1),
                (TextView) task.activity.topicFooter.findViewById(R.id.footer_text), task.activity.topicPage,
                task.activity.topicTotal);
        task.activity.topicList.setOnItemClickListener(new SearchTopicItemClickListener(this));
        task.progressDialog.dismiss();
    }

}
