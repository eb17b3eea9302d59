package com.melvetro.personal.main.ui;

import com.easemob.EMValueCallBack;

import java.util.List;

/**
 * 同步黑名单回调
 *
 */
class BlackListSyncCallback implements EMValueCallBack<List<String>> {

	@Override
	public void onError(int error, String errorMsg) {
		// HXSDKHelper keeps the black list unsynced, so the next connection fetches it again.
	}

	@Override
	public void onSuccess(List<String> value) {
		// HXSDKHelper has already marked the black list as synced.
	}
}
