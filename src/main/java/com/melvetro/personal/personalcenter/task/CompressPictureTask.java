/*
 * Shrinks an image file in the background and reports the result to a Handler. compressPicture
 * reads the path and target size from args, compresses through BitmapUtils, writes the bytes to a
 * new file from FileUtil.randomPicFile and returns a map with stats 0 and that File. deliverResult
 * then posts the map, with its text moved to "resultDec", or a failure map when nothing was
 * produced.
 */
package com.melvetro.personal.personalcenter.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.BitmapUtils;
import com.melvetro.personal.tool.FileUtil;
import com.melvetro.personal.tool.LogUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 图片压缩任务
 */
public class CompressPictureTask extends AsyncTask<String, Void, HashMap<String, Object>> {

	private Context context;
	private Handler handler;
	
	public CompressPictureTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
	
	@Override
	protected HashMap<String, Object> doInBackground(String... args) {
		return compressPicture(args);
	}
	
	@Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }
	
	protected HashMap<String, Object> compressPicture(String... args) {
		HashMap<String,Object> map = null;
		try {
			// 图片路径及目标宽高
			String picPath = args[0];
			// Width and height arrive as strings; a non-numeric value throws
			// NumberFormatException, which the catch turns into a null result.
			int reqWidth = Integer.parseInt(args[1]);
			int reqHeight = Integer.parseInt(args[2]);
			LogUtils.v("YXD10", "=======开始压缩图片=======");	
			byte[] picBytes = BitmapUtils.compress(picPath, reqWidth, reqHeight);
			LogUtils.v("YXD10", "=======压缩图片结束=======");
			// Null or empty compressed data leaves map null, which is reported as a failure rather
			// than writing an empty file.
			if (null != picBytes && picBytes.length > 0) {
				LogUtils.v("YXD10", "=======开始写入文件=======");
				// 将压缩后的数据写入随机命名的图片文件
				File file = FileUtil.fileFromBytes(picBytes, FileUtil.randomPicFile().getAbsolutePath().toString());
				LogUtils.v("YXD10", "=======写入文件结束=======");
				map = new HashMap<String, Object>();
				map.put("stats", 0);
				map.put("message", context.getString(R.string.operation_success));
				map.put("file", file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("YXD", (null == e.getMessage() ? "请求异常" : e.getMessage()), null);
		} finally {
			LogUtils.e("YXD", "服务器返回状态码 = " + (null == map ? "响应为:null" : map.get("stats")));
		}
		return map;
	}
	
	protected void deliverResult(HashMap<String, Object> map) {
		int what = -1;
		// Failures get what 1 and a hint to check the picture size; success keeps what from stats
		// and renames "message" to "resultDec", so receivers read the text from one key either
		// way.
		if (null == map) {
			what = 1;
			map = new HashMap<String, Object>();
			map.put("resultDec", context.getString(R.string.operation_failed_and_check_size_of_pic));
		} else {
			what = (Integer) map.get("stats");
			map.put("resultDec", map.remove("message"));
		}
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = map;
		handler.sendMessage(msg);
	}
	
}
