package com.melvetro.personal.tool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

/**
 * 安装下载好的新版本 apk：打开系统安装界面后关闭自身。
 * 没有 apkPath 时（从下载完成通知进入）安装下载目录中最新的 apk。
 */
public class InstallApkActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String apkPath = getIntent().getStringExtra("apkPath");
		File apk = apkPath != null ? new File(apkPath) : newestApk();
		if (apk != null && apk.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		finish();
	}

	private File newestApk() {
		File[] files = new File(Environment.getExternalStorageDirectory() + "/sxit_sptj_apk").listFiles();
		File newest = null;
		if (files != null) {
			for (File f : files) {
				if (f.getName().endsWith(".apk") && (newest == null || f.lastModified() > newest.lastModified())) {
					newest = f;
				}
			}
		}
		return newest;
	}
}
