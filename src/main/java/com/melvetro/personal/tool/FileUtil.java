package com.melvetro.personal.tool;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * 文件工具类
 */
public class FileUtil {

	private static final String PIC_DIR = "/sxit_sptj_pic";
	private static final String STATISTIC_DIR = "/sxit_sptj_statistic";

	/**
	 * 在图片目录下生成一个随机命名的 jpg 文件（不创建文件本身）
	 */
	public static File randomPicFile() {
		File dir = new File(Environment.getExternalStorageDirectory() + PIC_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String name = "pic_" + System.currentTimeMillis() + "_" + new Random().nextInt(10000) + ".jpg";
		return new File(dir, name);
	}

	/**
	 * 把字节写入指定路径的文件，失败返回 null
	 */
	public static File fileFromBytes(byte[] bytes, String path) {
		File file = new File(path);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(bytes);
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}

	/**
	 * 统计文件目录，存储卡不可用时返回 ""
	 */
	public static String getStatisticFileDir() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return "";
		}
		return Environment.getExternalStorageDirectory() + STATISTIC_DIR;
	}
}
