/*
 * Picks or captures photos, crops them and decodes them into bitmaps. The launchers start the
 * gallery, the camera or a crop activity under REQUEST_PICTURE, REQUEST_CAMERA and
 * PHOTO_REQUEST_CUT. The result handlers take the returned Intent and either resolve a file path
 * or save the returned thumbnail as a JPEG. cameraForResult and galleryForResult then start the
 * crop step, while galleryOrCameraForChoosePic only returns the path. loadBitmap decodes a path,
 * optionally downscaled and rotated to match its EXIF orientation.
 */
package com.melvetro.personal.tool;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具
 * 
 */
public class PicDispose {
    /**
     * TYPE_CHOOSE_HEAD_PORTRAIT equals 0, which startPhotoZoom turns into a square crop; any other
     * type, such as TYPE_CHOOSE_CERT_PIC, sends no aspect or size extras.
     */
    public static final int TYPE_CHOOSE_HEAD_PORTRAIT = 0;// 选择头像
    public static final int TYPE_CHOOSE_CERT_PIC = 1;// 选择证件照

    /**
     * Request codes passed to startActivityForResult, so the caller's onActivityResult must
     * compare against these same values.
     */
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_PICTURE = 1;
    public static final int PHOTO_REQUEST_CUT = 22;

    /**
     * Default crop output size in pixels, used by the shorter overloads.
     */
    private static final int OUTPUT_Y = 300;
    private static final int OUTPUT_X = 300;

    /**
     * Rotates only for the EXIF tags ROTATE_90, 180 and 270; flips, an undefined tag or a failed
     * EXIF read leave the bitmap as it is. When it rotates, the input bitmap is recycled, so
     * callers must use only the returned bitmap. If createBitmap throws, the original is returned
     * unchanged.
     */
    public static Bitmap adjustOritation(Bitmap bm, String image_absolute_path) {
        LogUtils.v("YXD10", "bm.getWidth() = " + bm.getWidth());
        LogUtils.v("YXD10", "bm.getHeight() = " + bm.getHeight());
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(image_absolute_path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int digree = 0;
        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (ori) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                digree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                digree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                digree = 270;
                break;
            }
        }
        LogUtils.v("YXD10", "digree = " + digree);
        if (digree != 0) {
            Matrix m = new Matrix();
            // A 400x300 photo tagged ROTATE_90 comes back as a 300x400 bitmap.
            m.postRotate(digree);
            try {
                Bitmap newBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
                // The original is recycled only after the rotated copy exists, so a failed copy
                // never leaves the caller with a recycled bitmap.
                if (bm != null && !bm.isRecycled()) {
                    bm.recycle();
                    System.gc();
                }
                bm = newBm;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bm;
    }

    public static Bitmap cameraForResult(Activity activity, Intent data) {
        return cameraForResult(activity, data, OUTPUT_X, OUTPUT_Y, 0);
    }

    /**
     * Reads the thumbnail from the "data" extra, writes it at JPEG quality 80 to a random file
     * and, if that works, starts the crop on that file. Returns the thumbnail, or null when there
     * are no extras. When extras exist, they must hold a Bitmap under "data", because compress is
     * called on it.
     */
    public static Bitmap cameraForResult(Activity activity, Intent data, int outputX, int outputY, int type) {
        Bundle extras = data.getExtras();
        Bitmap bitmap = null;
        if (extras != null) {
            bitmap = (Bitmap) extras.get("data");
            String temp_jpg_str = FileUtil.randomPicFile().getAbsolutePath().toString();
            FileOutputStream b;
            try {
                b = new FileOutputStream(temp_jpg_str);
                boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, b);
                // The stream is closed before the crop starts, so the crop activity reads a
                // complete file.
                closeQuietly(b);
                if (compressed) {
                    startPhotoZoom(activity, Uri.fromFile(new File(temp_jpg_str)), outputX, outputY, type);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(activity, "文件未找到", Toast.LENGTH_SHORT).show();
            }
        }
        return bitmap;
    }

    public static void choicePic(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_PICTURE);
    }

    public static void galleryForResult(Activity activity, Intent data) {
        galleryForResult(activity, data, OUTPUT_X, OUTPUT_Y, 0);
    }

    public static void galleryForResult(Activity activity, Intent data, int type) {
        galleryForResult(activity, data, OUTPUT_X, OUTPUT_Y, type);
    }

    /**
     * Resolves the picked Uri to a file path from the DATA column of the MediaStore row; when the
     * query returns no cursor, the Uri's own path is used. An empty DATA value returns silently,
     * while a null Uri or an empty fallback path shows a toast. The path goes to the crop step as
     * a file Uri.
     */
    public static void galleryForResult(Activity activity, Intent data, int outputX, int outputY, int type) {
        Uri uri = data.getData();
        LogUtils.v("YXD28_2", "图库返回Uri = " + uri);
        String image_last_selected_path = null;
        if (uri != null) {
            String[] fileName = { MediaStore.Images.Media.DATA };
            Cursor captureCursor = activity.managedQuery(uri, fileName, null, null, null);
            if (captureCursor != null) {
                int pathIndex = captureCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row of the cursor is read.
                captureCursor.moveToFirst();
                image_last_selected_path = captureCursor.getString(pathIndex);
                LogUtils.v("YXD28_2 ", "三星等手机的path = " + image_last_selected_path);
                if (TextUtils.isEmpty(image_last_selected_path)) {
                    return;
                }
            } else {
                image_last_selected_path = uri.getPath();
                LogUtils.v("YXD28_2 ", "红米等手机的path = " + image_last_selected_path);
            }
        }
        if (!TextUtils.isEmpty(image_last_selected_path)) {
            startPhotoZoom(activity, Uri.fromFile(new File(image_last_selected_path)), outputX, outputY, type);
        } else {
            Toast.makeText(activity, activity.getString(R.string.toast_get_pic_failed_please_contact_with_weng_weng_ke_fu), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns a path or null. With a Uri, it returns the DATA column of its MediaStore row, and
     * null if the query gives no cursor. Without a Uri, it saves the "data" bitmap extra at JPEG
     * quality 100 to a random file and returns that path. No crop is started, and the bitmap is
     * released after writing.
     */
    public static String galleryOrCameraForChoosePic(Activity activity, Intent data) {
        String result = null;
        Uri uri = data.getData();
        LogUtils.v("YXD10", "图库返回Uri = " + uri);
        if (uri != null) {// 先尝试直接读取
            String[] fileName = { MediaStore.Images.Media.DATA };
            Cursor captureCursor = activity.managedQuery(uri, fileName, null, null, null);
            if (captureCursor != null) {
                int pathIndex = captureCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                captureCursor.moveToFirst();
                String imgPath = captureCursor.getString(pathIndex);
                if (!TextUtils.isEmpty(imgPath)) {
                    LogUtils.v("YXD12", "通过直接获取图片Uri，继而查询数据库获取的path = " + imgPath);
                    result = imgPath;
                }
            }
        } else {
            Bundle extras = data.getExtras();
            Bitmap bitmap = null;
            if (extras != null) {
                bitmap = (Bitmap) extras.get("data");
                if (null != bitmap) {
                    int bitmapCount = bitmap.getByteCount();
                    String temp_jpg_str = FileUtil.randomPicFile().getAbsolutePath().toString();
                    FileOutputStream b;
                    try {
                        b = new FileOutputStream(temp_jpg_str);
                        boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
                        closeQuietly(b);
                        if (compressed) {
                            LogUtils.v("YXD12", "通过获得Bitmap，写进文件流之后获取的文件path = " + temp_jpg_str);
                            // bitmapCount is the raw pixel size (width x height x bytes per
                            // pixel), logged next to the compressed file length.
                            LogUtils.v("YXD12", "bitmapCount = " + bitmapCount + " / fileLength = " + new File(temp_jpg_str).length());
                            result = temp_jpg_str;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "文件未找到", Toast.LENGTH_SHORT).show();
                    }
                    Tools.releaseBitmap(bitmap);
                }
            }
        }
        return result;
    }

    /**
     * -1 for either bound decodes at full size; otherwise BitmapUtils.getBitmap decodes the file
     * within the given limits.
     */
    public static Bitmap loadBitmap(String filePath, int maxWidth, int maxHeight) {
        if (-1 == maxWidth || -1 == maxHeight) {
            return BitmapFactory.decodeFile(filePath);
        } else {
            return BitmapUtils.getBitmap(filePath, maxWidth, maxHeight);
        }
    }

    /**
     * Orientation is corrected only when the decode gives a non-null bitmap, and the rotated
     * bitmap replaces the decoded one.
     */
    public static Bitmap loadBitmap(String filePath, boolean needAdjustOri, int maxWidth, int maxHeight) {
        if (!needAdjustOri) {
            return loadBitmap(filePath, maxWidth, maxHeight);
        } else {
            Bitmap bm = loadBitmap(filePath, maxWidth, maxHeight);
            return bm == null ? null : adjustOritation(bm, filePath);
        }
    }

    /**
     * With EXTRA_OUTPUT set, the camera writes the full-size photo to imageFile; openCamera sets
     * no output, so the camera there returns only a small thumbnail in the "data" extra.
     */
    public static void newOpenCamera(Activity activity, File imageFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri u = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openCamera(Activity activity) {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(openCameraIntent, REQUEST_CAMERA);
    }

    /**
     * Type 0 fixes a 1:1 aspect and the output size, 300x300 with the defaults; other types send
     * no aspect or size extras. return-data asks for the cropped bitmap in the result extras.
     */
    private static void startPhotoZoom(Activity activity, Uri uri, int outputX, int outputY, int type) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        if (0 == type) {// 正方形
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Close errors are only logged, so success is decided by compress's own result.
     */
    private static void closeQuietly(FileOutputStream out) {
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
