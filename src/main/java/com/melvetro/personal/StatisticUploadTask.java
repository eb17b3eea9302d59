/*
 * Runnable that reads every StatisticModel row created before the moment it starts. It joins their
 * toString texts with CRLF, writes them over one file in the statistic directory, and uploads that
 * file with FileUploader. Deleting the rows is left to StatisticUploadCallback after a successful
 * reply, so any earlier exit or failed request leaves them for the next run.
 */
package com.melvetro.personal;

import android.content.Context;
import android.text.TextUtils;

import com.melvetro.personal.model.StatisticModel;
import com.melvetro.personal.request.FileUploader;
import com.melvetro.personal.tool.FileUtil;
import com.melvetro.personal.tool.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 后台运行的统计数据上传用的线程
 */
public class StatisticUploadTask implements Runnable {
	//================================================= 成员变量 =================================================
	FinalDb db;
	Context context;

	//================================================= 构造方法 =================================================
	public StatisticUploadTask(Context context, FinalDb db) {
		this.db = db;
		this.context = context;
	}

	//================================================= 方法 =================================================
	@Override
	public void run() {
		LogUtils.v("YXD14", "开始启动上传统计数据线程");
		
		//记录一下线程开始的时间
		final long cutoffTime = System.currentTimeMillis();
		
		//提取某个时间之前的数据
		LogUtils.v("YXD14", "提取当前时间之前的数据");
		// The strict less-than uses the time captured at the start. The callback deletes with the
		// same bound, so rows added during the upload are neither sent nor removed.
		List<StatisticModel> list = db.findAllByWhere(StatisticModel.class, "createTime < " + cutoffTime);
		long getDataTime = System.currentTimeMillis();
		LogUtils.v("YXD14", "提取数据完毕，一共" + (list == null ? 0 : list.size()) + "条数据，耗时" + (getDataTime - cutoffTime) + "毫秒");
		// A null or empty result ends the run before any file is written or request sent.
		if (list == null || list.size() <= 0) {
			//没有需要上传的数据退出线程
			LogUtils.v("YXD14", "没有统计数据，线程执行完毕");
			return;
		}
		
		//拼接成字符串，每条数据之间用换行分隔
		LogUtils.v("YXD14", "开始组装成字符串");
		StringBuilder url = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			StatisticModel model = list.get(i);
			url.append(model.toString());
			// The separator goes only between records, so three rows get two CRLFs and none
			// trailing.
			if (i < list.size() - 1) {
				url.append("\r\n");
			}
		}
		long makeParamsStringTime = System.currentTimeMillis();
		LogUtils.v("YXD14", "组装字符串完毕，耗时" + (makeParamsStringTime - getDataTime) + "毫秒");
		
		// 将统计数据写成文件
		LogUtils.v("YXD14", "开始写入文件");
		String rspPath = FileUtil.getStatisticFileDir();
		// An empty directory path ends the run with nothing uploaded or deleted.
		if (TextUtils.isEmpty(rspPath)) {
			//获取不到文件路径，线程执行完毕
			LogUtils.v("YXD14", "获取不到文件路径，线程执行完毕");
			return;
		}
		String fileName = "/beetimes_statistic_datas.txt";
		FileOutputStream fos;
		try {
			File file = new File(rspPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			
			//写入文件
			String filePath = rspPath + fileName;
			// append is false, so each run overwrites the previous run's file.
			fos = new FileOutputStream(filePath, false);
			try {
				// getBytes with no argument encodes with the platform default charset.
				fos.write(url.toString().getBytes());
				fos.flush();
			} finally {
				// Closing in finally releases the stream even if write or flush throws; that
				// IOException still reaches the outer catch.
				fos.close();
			}
			long makeUploadFileTime = System.currentTimeMillis();
			LogUtils.v("YXD14", "写入文件完毕，耗时" + (makeUploadFileTime - makeParamsStringTime) + "毫秒");
			
			// 开始上传数据
			LogUtils.v("YXD14", "开始上传统计文件");
			File uploadFile = new File(filePath);
			LogUtils.v("YXD14", "上传文件大小 = " + uploadFile.length());
			// The upload is asynchronous and this method returns at once. makeUploadFileTime is
			// the callback's start time for its duration log, and cutoffTime bounds its delete.
			FileUploader.upload("http://upload.example:8083/saturn/servlet/dataUploadServlet", uploadFile, new StatisticUploadCallback(this, makeUploadFileTime, cutoffTime));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			LogUtils.v("YXD14", "文件无法写入，线程执行完毕");
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.v("YXD14", "文件写入报错，线程执行完毕");
		}
	}

}
