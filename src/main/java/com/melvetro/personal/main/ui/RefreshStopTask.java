package com.melvetro.personal.main.ui;

class RefreshStopTask implements Runnable {
    // 宿主Activity
    final MyFindParttimeAC activity;

    /**
     * @param activity
     * @构造函数:RefreshStopTask
     */
    RefreshStopTask(MyFindParttimeAC activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ends the load-more state first, then passes false to setFootHint for the list.
        activity.jobListView.stopLoadMore();
        activity.setFootHint(false, activity.jobListView);
    }
}
