package com.melvetro.personal.main.ui;

/**
 * 刷新任务控制
 * @说明: 刷新嗡嗡未读提示
 * @类名:MainV2ACRefreshTask
 * @包名:com.melvetro.personal.main.ui
 */
class MainV2ACRefreshTask implements Runnable {
	// 宿主Activity
	final MainV2AC activity;
	/**
	 * @构造函数:MainV2ACRefreshTask
	 * @param MainV2AC
	 */
	MainV2ACRefreshTask(MainV2AC MainV2AC) {
		this.activity = MainV2AC;
	}

	@Override
	public void run() {
		// Keeps a strong reference to the activity until the posted task has run.
		activity.updateBchatUnreadPoint();
	}

}
