/*
 * Downloads an APK over HTTP on a background thread and hands the saved file to an install screen.
 * doInBackground calls download, which checks the network and external storage, empties the
 * download directory, and streams the file while sending progress messages to the
 * NotificationHandler. The Integer code it returns reaches onPostExecute and onDownloadResult,
 * which either shows a toast or starts InstallApkActivity. The static running flag is set when
 * work starts and cleared when the result is handled, and apkFile carries the saved file from the
 * worker thread to the result step.
 */
package com.melvetro.personal.download;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.InstallApkActivity;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.NotificationHandler;
import com.melvetro.personal.tool.Tools;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloadTask extends AsyncTask<String, Integer, Integer> {

    private Context context;
    /**
     * Static, so every instance shares it; it stays true from the start of download until
     * onDownloadResult runs, including after the early network and storage returns.
     */
    public static boolean running = false;
    private NotificationHandler notificationHandler;
    /**
     * Set only after a complete download, and read only by the success branch of onDownloadResult.
     */
    private File apkFile;

    public ApkDownloadTask(Context context, NotificationHandler notificationHandler) {
        this.context = context;
        this.notificationHandler = notificationHandler;
    }

    /**
     * Deletes the directory's files before naming a new one, so at most the newest APK is kept;
     * the millisecond timestamp gives each run a new name.
     */
    private File createApkFile() {
        String apkDir = Environment.getExternalStorageDirectory() + "/sxit_sptj_apk";
        File dirFile = new File(apkDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File folder = new File(apkDir);
        File[] files = folder.listFiles();
        int count = files.length;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                files[i].delete();
            }
        }
        File newApk = new File(apkDir, "sptj_" + System.currentTimeMillis() + ".apk");
        return newApk;
    }

    /**
     * Streams the response into file in reads of up to 1024 bytes; downLoadedSize seeds the
     * running total, and download passes 0.
     */
    private File downloadFile(String path, File file, int downLoadedSize) throws IOException {
        byte[] bt = new byte[1024];
        URL url = new URL(path);
        HttpURLConnection httpUrl = (HttpURLConnection) url.openConnection();
        httpUrl.setAllowUserInteraction(true);
        httpUrl.setConnectTimeout(60 * 1000);
        httpUrl.setReadTimeout(20 * 1000);
        httpUrl.setRequestProperty("Accept-Charset", "UTF-8");
        httpUrl.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // This is -1 when the server sends no length; the loop then reads until end of stream and
        // reports 0 percent.
        long count = httpUrl.getContentLength();
        LogUtils.v("YXD3","文件总长度 = " + count);
        long total = downLoadedSize;
        int progress = 1;
        InputStream is = httpUrl.getInputStream();
        BufferedInputStream bis = new BufferedInputStream(is);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);

            // With a known length the loop stops once total reaches count, even if the stream
            // still has bytes.
            while (count < 0 || total < count) {
                int numRead = bis.read(bt, 0, bt.length);
                if (numRead == -1) {
                    break;
                }
                out.write(bt, 0, numRead);
                total = total + numRead;
                int progresstemp = count > 0 ? (int) (total * 100 / count) : 0;
                // The first read sends code 35; every later report uses code 36.
                if (total == numRead) {
                    onProgress(35, progresstemp);
                } else {
                    // 每下载约总长度的1/50通知一次进度
                    if (total / 1024 == progress * (count / 1024 / 50)) {
                        progress++;
                        onProgress(36, progresstemp);
                    } else if (total == count) {
                        onProgress(36, 100);
                    }
                }
            }
        } finally {
            // The nested finally blocks still close the file and disconnect when an earlier close
            // throws.
            try {
                bis.close();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } finally {
                    httpUrl.disconnect();
                }
            }
        }
        return file;
    }

    /**
     * Returns 31 with no network, 32 with no external storage, 33 after a full download and 34 on
     * any exception, which also sends code 34 with -1 to the handler.
     */
    protected Integer download(String... params) {
        running = true;
        if (!Tools.isNetworkConnected(context)) {
            return 31;
        }
        if (!Tools.isExistSDcard()) {
            return 32;
        }
        try {
            File apkFile = createApkFile();
            LogUtils.v("YXD3","下载地址 = " + params[0]);
            this.apkFile = downloadFile(params[0], apkFile, 0);
            return 33;
        } catch (Exception e) {
            LogUtils.e("DownLoadApkTask", "", e);
            onProgress(34, -1);
        }
        return 34;
    }

    /**
     * Runs on the main thread; codes 31, 32 and 34 show a toast, while 33 sends code 37 to the
     * handler and opens InstallApkActivity with the APK's absolute path under "apkPath".
     */
    protected void onDownloadResult(Integer result) {
        super.onPostExecute(result);
        running = false;
        Message msg;
        switch (result) {
            case 31:
                Toast.makeText(context, R.string.toast_net_is_not_active, Toast.LENGTH_SHORT).show();
                break;
            case 32:
                Toast.makeText(context, R.string.toast_no_sdcard, Toast.LENGTH_SHORT).show();
                break;
            case 33:
                msg = notificationHandler.obtainMessage();
                msg.what = 37;
                notificationHandler.sendMessage(msg);
                Intent intent = new Intent(context, InstallApkActivity.class);
                intent.putExtra("apkPath", apkFile.getAbsolutePath());
                context.startActivity(intent);
                break;
            case 34:
                Toast.makeText(context, R.string.toast_donwload_failed_please_try_again, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Called from the worker thread inside downloadFile as well as through onProgressUpdate; it
     * sends the code as what and the value as arg1, and does nothing when the handler is null.
     */
    protected void onProgress(Integer... values) {
        super.onProgressUpdate(values);
        if (null != notificationHandler) {
            Message msg = notificationHandler.obtainMessage();
            msg.what = values[0];
            msg.arg1 = values[1];
            notificationHandler.sendMessage(msg);
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        return download(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onDownloadResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        onProgress(values);
    }
}
