/*
 * Handles the server reply to a statistics file upload: it decrypts the reply, parses it with
 * BaseResponse, and deletes the uploaded StatisticModel rows when "stats" is 0. Failure, start and
 * finish only call the superclass, so a failed upload deletes nothing and the rows stay for a
 * later run.
 */
package com.melvetro.personal;

import com.melvetro.personal.model.StatisticModel;
import com.melvetro.personal.request.DesCrypto;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.LogUtils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

class StatisticUploadCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
	final StatisticUploadTask owner;
	private final long uploadStartTime;
	private final long cutoffTime;

	StatisticUploadCallback(StatisticUploadTask statisticUploadTask, long uploadStartTime, long cutoffTime) {
		this.owner = statisticUploadTask;
		this.uploadStartTime = uploadStartTime;
		this.cutoffTime = cutoffTime;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String rsp) {
		try {
			// If decryption throws, the reply is replaced by a localized text, which then goes
			// through the same parsing as a real reply.
			rsp = DesCrypto.decrypt(rsp);
		} catch (IOException e) {
			e.printStackTrace();
			rsp = owner.context.getString(R.string.toast_upload_fail);
		} catch (Exception e) {
			e.printStackTrace();
			rsp = owner.context.getString(R.string.toast_upload_fail);
		}
		LogUtils.v("YXD14", "上传统计文件返回 = " + rsp);
		HashMap<String, Object> map = null;
		try {
			BaseResponse baseResponse = new BaseResponse(rsp);
			map = baseResponse.toMap();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (map != null) {
			final int successStatus = 0;
			int stats = (Integer) map.get("stats");
			if (stats == successStatus) {
				//上传成功，清空数据库中的对应数据
				long uploadEndTime = System.currentTimeMillis();
				LogUtils.v("YXD14", "上传统计文件成功，耗时" + (uploadEndTime - uploadStartTime) + "毫秒");
				LogUtils.v("YXD14", "清空已经上传的统计数据");
				// Deletes with the same createTime cutoff as the query in StatisticUploadTask, so
				// rows recorded after that query began survive.
				owner.db.deleteByWhere(StatisticModel.class, "createTime < " + cutoffTime);
				LogUtils.v("YXD14", "清空已经上传的统计数据完毕");
				// Measured from cutoffTime, so this time covers the whole run, from the query to
				// the deletion.
				LogUtils.v("YXD14", "整体流程执行完毕，耗时" + (System.currentTimeMillis() - cutoffTime) + "毫秒");
			}
		}
	}
}
