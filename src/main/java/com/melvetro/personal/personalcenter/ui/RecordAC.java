/*
 * Records a short video from the camera into an MP4 file on external storage, plays it back on the
 * same SurfaceView and uploads it. onCreate builds the views and fixes the file path,
 * surfaceCreated opens the camera at cameraIndex and starts its preview, and the record button
 * switches between startRecording and stopRecording. The state field decides which controls are
 * shown and what onPause, openCamera and uploadVideo tear down first. Camera, recorder and player
 * all draw on the one surfaceHolder, and surfaceDestroyed releases whichever of them is still
 * held.
 */
package com.melvetro.personal.personalcenter.ui;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.io.File;
import java.io.IOException;

/**
 * @ClassName: RecordAC
 * @Description:视频录制的页面。
 */
public class RecordAC extends AfterLoginBaseAC implements OnBufferingUpdateListener, OnCompletionListener,
OnPreparedListener, SurfaceHolder.Callback, OnClickListener {

    private ImageView recordImageView;// 录制视频按钮
    private ImageView playImageView;// 播放视频按钮
    private Button uploadButton;// 上传视频按钮
    private SurfaceView surfaceView;// SurfaceView控件
    private SurfaceHolder surfaceHolder;// SurfaceView控件的Holder
    TwoButtonDialog confirmDialog;

    private TitleBar titleBar;

    private MediaRecorder recorder;
    private MediaPlayer player;
    private Camera camera;
    /**
     * Camera choice for this screen: 0 for the back camera, 1 for the front one. switchCamera maps
     * it to a hardware index by facing, kept in cameraIndex.
     */
    private int cameraId = 0;
    // Hardware index of the camera last opened by openCamera; startRecording and surfaceCreated open this one.
    private int cameraIndex = 0;

    /**
     * Changed only inside updateStateUi. IDLE is a live camera preview with nothing offered;
     * RECORDING is a take in progress; PREVIEW means a take exists and can be played or uploaded;
     * PLAY_BACK is set once the player has actually started.
     */
    private int state = STATE_IDLE;
    private final static int STATE_IDLE = 0;
    private final static int STATE_RECORDING = 1;
    private final static int STATE_PREVIEW = 2;
    private final static int STATE_PLAY_BACK = 3;
    private int videoWidth;// 初始录制视频的宽
    private int videoHeight;// 初始录制视频的高
    /**
     * Set once in initData, so every take in one activity instance overwrites the same file.
     */
    private String videoPath;// 摄像头录制的视频文件的路径
    /**
     * Read from the launching intent; when true, the upload button asks for confirmation before
     * uploading.
     */
    private boolean hasUploadVideo;

    /**
     * @Title: initData
     * @Description: 初始化数据
     */
    private void initData() {
        // The folder name is used exactly as written here; only the current time in milliseconds
        // makes the file name differ between activity instances.
        videoPath = createVideoPath("defalutUserOpenId");

        hasUploadVideo = getIntent().getBooleanExtra("hasUploadVideo", false);
    }

    /**
     * @param mCamera
     * @return
     * @Title: adjustCameraOrientation
     * @Description: 调整相机的显示方向
     */
    private Camera adjustCameraOrientation(Camera mCamera) {
        // Rotates the preview 90 degrees clockwise for both cameras; the rotation stored in the
        // recorded file is chosen separately in startRecording.
        mCamera.setDisplayOrientation(90);//这里是在开启摄像头的时候调整方向
        return mCamera;
    }

    /**
     * @param mobileOpenId
     * @return
     * @Title: createVideoPath
     * @Description: 创建视频文件的路径
     */
    private String createVideoPath(String mobileOpenId) {
        // The folder sits under the external storage root and is created with any missing parents
        // before the file path is built.
        String path = Environment.getExternalStorageDirectory() + "/sample_videos/" + mobileOpenId;
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(path, "sample_"
                + System.currentTimeMillis() + ".mp4");
        return file.getAbsolutePath();
    }

    /**
     * @param newState
     * @Title: updateStateUi
     * @Description: 根据状态修改界面显示
     */
    private void updateStateUi(int newState) {
        // The state is stored before the views change. The IDLE branch leaves the record icon as
        // it is, which is why abortRecording resets that icon itself. The right title icon is the
        // camera switch and is hidden only while recording.
        state = newState;
        switch (state) {
        case STATE_IDLE:
            titleBar.setRightIconVisibility(View.VISIBLE);
            playImageView.setVisibility(View.GONE);
            uploadButton.setBackgroundResource(R.drawable.video_upload_false);
            uploadButton.setClickable(false);
            break;
        case STATE_RECORDING:
            recordImageView.setImageResource(R.drawable.video_recorder_recording_btn_new);
            titleBar.setRightIconVisibility(View.GONE);
            playImageView.setVisibility(View.GONE);
            uploadButton.setBackgroundResource(R.drawable.video_upload_false);
            uploadButton.setClickable(false);
            break;
        case STATE_PREVIEW:
            recordImageView.setImageResource(R.drawable.video_recorder_start_btn_nor_new);
            titleBar.setRightIconVisibility(View.VISIBLE);
            playImageView.setVisibility(View.VISIBLE);
            uploadButton.setBackgroundResource(R.drawable.video_upload_true);
            uploadButton.setClickable(true);
            break;
        case STATE_PLAY_BACK:
            titleBar.setRightIconVisibility(View.VISIBLE);
            playImageView.setVisibility(View.GONE);
            uploadButton.setBackgroundResource(R.drawable.video_upload_true);
            uploadButton.setClickable(true);
            break;
        }
    }

    /**
     * @Title: openCamera
     * @Description: 打开前置或是后置
     */
    private void openCamera(int cameraHasOpenedId, int currentCameraId) {
        //切换时，要对原来的摄像头进行关闭，再将摄像头打开。
        if (state == STATE_PLAY_BACK) {
            // The player draws on the same surface as the camera preview, so playback is stopped
            // before a camera is opened.
            stopPlayback();
        }
        // The previously opened camera is stopped and released before another index is opened.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        camera = Camera.open(cameraHasOpenedId);
        try {
            adjustCameraOrientation(camera);
            // An IOException here is only logged, and the preview is still started.
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
        // Both camera fields are updated only after Camera.open has returned.
        cameraId = currentCameraId;
        cameraIndex = cameraHasOpenedId;
        // Going back to IDLE hides the play button and disables upload, so an earlier take is no
        // longer offered, although its file is left on disk.
        updateStateUi(STATE_IDLE);
    }

    /**
     * @Title: initViews
     * @Description: 初始化组件
     */
    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_rv_head),
                R.string.my_video, true, R.drawable.ic_head_back, false,
                0, true, R.drawable.ic_btn_video_switch,
                false, 0);
        recordImageView = (ImageView) findViewById(R.id.ac_rv_record_video_iv);
        playImageView = (ImageView) findViewById(R.id.ac_rv_video_play_iv);
        uploadButton = (Button) findViewById(R.id.ac_rv_upload_video_btn);
        surfaceView = (SurfaceView) findViewById(R.id.ac_rv_sfv);

        // Registers this activity for surface callbacks, so surfaceCreated opens the camera once
        // the surface exists.
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        // Older Android versions need push buffers for a camera preview surface; newer ones ignore
        // this setting.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * @Title: initListeners
     * @Description: 初始化事件监听器
     */
    private void initListeners() {
        titleBar.setLeftIconListener(new RecordBackListener(RecordAC.this));
        titleBar.setRightIconListener(new RecordRefreshListener(RecordAC.this));
        recordImageView.setOnClickListener(this);
        playImageView.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        // Upload stays disabled until a take exists; updateStateUi(STATE_IDLE) in onCreate sets
        // the same thing again.
        uploadButton.setClickable(false);
    }

    /**
     * @Title: uploadVideo
     * @Description: 上传视频文件
     */
    final void uploadVideo() {
        // Stops any running playback before the file is sent.
        if (state == STATE_PLAY_BACK) {
            stopPlayback();
        }
        LoadingDialogManager.getInstance().show(
                RecordAC.this,
                getString(R.string.pdm_now_upload), false);
        // Sends the file at videoPath together with the current user's openId taken from
        // preferences; the outcome is handled by RecordUploadResultHandler, not by this method.
        Tools.uploadMyVideo(RecordAC.this,
                "http://upload.example:8083/saturn/servlet/uploadServlet", new File(videoPath),
                Tools.getCurrentUserOpenId(mPrefer),
                new RecordUploadResultHandler(this));
    }

    /**
     * @Title: toggleRecording
     * @Description: 停止、开始录像
     */
    private void toggleRecording() {
        // One button both starts and stops recording, and the current state decides which happens.
        if (state == STATE_RECORDING) {
            stopRecording();
        }
        else {
            startRecording();
        }
    }

    /**
     * @Title: startRecording
     * @Description: 开始录制视频
     */
    private void startRecording() {
        // The state changes before the recorder is prepared. If prepare or start throws, the
        // recorder is released and the screen returns to IDLE with a live preview.
        updateStateUi(STATE_RECORDING);
        // A new MediaRecorder is built for each take; stopRecording and abortRecording release it.
        recorder = new MediaRecorder();
        // The previewing camera is released, and the same hardware index is reopened below to be
        // handed to the recorder.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (cameraId == 0) {
            camera = Camera.open(cameraIndex);
            camera = adjustCameraOrientation(camera);
            LogUtils.v("DEV10", "deal之后 pictrueSize = " + camera.getParameters().getPictureSize().width + " / " + camera.getParameters().getPictureSize().height);
            LogUtils.v("DEV10", "deal之后 getPreviewSize = " + camera.getParameters().getPreviewSize().width + " / " + camera.getParameters().getPreviewSize().height);
            // The orientation hint only writes a rotation into the MP4 for players to apply: 90
            // degrees for the back camera and 270 for the front one.
            recorder.setOrientationHint(90);
        }
        else {
            camera = Camera.open(cameraIndex);
            camera = adjustCameraOrientation(camera);
            recorder.setOrientationHint(270);
        }
        // The camera must be unlocked before MediaRecorder.setCamera so that the recorder can use
        // it.
        camera.unlock();
        recorder.setCamera(camera);
        // Step 2: Set sources
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);

        // MediaRecorder needs this order: sources, then output format, then encoders and output
        // file, and all of these before prepare; a different order throws IllegalStateException.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setOutputFile(videoPath);

        // The size is fixed at 320x240. If the camera does not support it, start can throw, and
        // that case goes to abortRecording.
        recorder.setVideoSize(320, 240);
        recorder.setPreviewDisplay(surfaceHolder.getSurface());

        try {
            recorder.prepare();
            recorder.start();
        } catch (RuntimeException e) {
            e.printStackTrace();
            abortRecording();
        } catch (IOException e) {
            e.printStackTrace();
            abortRecording();
        }
    }

    /**
     * Undoes a failed start: it releases the recorder and the reopened camera and resets the
     * record icon, which the IDLE branch does not do. openCamera then restarts the preview on the
     * same hardware index and sets IDLE.
     */
    private void abortRecording() {
        recorder.release();
        recorder = null;
        if (camera != null) {
            camera.release();
            camera = null;
        }
        recordImageView.setImageResource(R.drawable.video_recorder_start_btn_nor_new);
        openCamera(cameraIndex, cameraId);
    }

    /**
     * @Title: stopRecording
     * @Description: 停止录制视频
     */
    private void stopRecording() {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was captured,
                // for example when stop follows start at once; the file may then be unusable.
                recorder.stop(); // stop the recording
            } catch (IllegalStateException e) {
                LogUtils.w("REC", "stopRecord", e);
            } catch (RuntimeException e) {
                LogUtils.w("REC", "stopRecord", e);
            } catch (Exception e) {
                LogUtils.w("REC", "stopRecord", e);
            }
            // The recorder is released and the reference cleared even when stop threw.
            recorder.release(); // release the recorder object
            recorder = null;
        }
        // The camera stays closed in PREVIEW, and surfaceCreated also skips opening it in that
        // state, leaving the surface free for playback.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        updateStateUi(STATE_PREVIEW);
    }

    /**
     * @Title: startPlayback
     * @Description: 播放录制的视频
     */
    private void startPlayback() {
        // Any earlier player is released, so only one player exists at a time.
        if (player != null) {
            player.release();
            player = null;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(videoPath);
            LogUtils.v("DEV10", "mVideoPath = " + videoPath);
            player.setDisplay(surfaceHolder);

            // prepareAsync returns at once; playback begins in onPrepared.
            player.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The listeners are attached after prepareAsync. This runs on the main thread, which
        // delivers the player's callbacks, so onPrepared cannot run before they are set.
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * 停止播放视频文件
     */
    private void stopPlayback() {
        if (player != null) {
            // stop is called only in PLAY_BACK, which is set after start; a player still preparing
            // is only released.
            if (state == STATE_PLAY_BACK) {// 正在播放的时候停止
                player.stop();
            }
            player.release();
            player = null;
        }
        // Ends in PREVIEW even when no player existed.
        updateStateUi(STATE_PREVIEW);
    }

    /**
     * @Title: switchCamera
     * @Description: 切换摄像头
     */
    final void switchCamera() {
        // With cameraId 0 it opens the first front-facing index, and with 1 the first back-facing
        // one. For example, with index 0 back and index 1 front and cameraId 0, it calls
        // openCamera(1, 1). If no camera of the wanted facing is found, nothing changes.
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        // With fewer than two cameras it only shows a toast and keeps the current camera.
        if (numCameras < 2) {
            Toast.makeText(this, "您的手机只有一个摄像头，不支持切换哦~", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (cameraId == 0) {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    openCamera(i, 1);
                    return;
                }
            }
            else if (cameraId == 1) {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    openCamera(i, 0);
                    return;
                }
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The finished player is released, and the screen returns to PREVIEW so the take can be
        // played again or uploaded.
        if (player != null) {
            player.release();
            player = null;
        }
        playImageView.setVisibility(View.VISIBLE);
        updateStateUi(STATE_PREVIEW);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A width or height of 0 means there is no video size to show; playback then does not
        // start and the state stays unchanged.
        videoWidth = player.getVideoWidth();
        videoHeight = player.getVideoHeight();
        if (videoWidth != 0 && videoHeight != 0) {
            // The surface buffer is sized to the video before playback starts.
            surfaceHolder.setFixedSize(videoWidth, videoHeight);
            player.start();
            updateStateUi(STATE_PLAY_BACK);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ac_rv_video_play_iv:// 播放视频
            startPlayback();
            break;
        case R.id.ac_rv_record_video_iv:
            toggleRecording();
            break;
        case R.id.ac_rv_upload_video_btn:// 上传视频
            // When a video was uploaded before, a confirmation dialog is shown and its confirm
            // button goes to RecordDismissListener; only the other branch uploads directly.
            if (hasUploadVideo) {// 已经上传视频，显示确认框
                confirmDialog = new TwoButtonDialog(this,
                        "提示", "确定要覆盖现有的视频简历吗？",
                        1);
                confirmDialog.setConfirmText("确定");
                confirmDialog.setCancelText("取消");
                confirmDialog.show();
                confirmDialog
                .setConfirmListener(new RecordDismissListener(
                        RecordAC.this));
            }
            else {// 没有上传视频
                uploadVideo();
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.v("DEV10", "onCreate 1");
        setContentView(R.layout.ac_record_video);
        LogUtils.v("DEV10", "onCreate 2");

        // Keeps the screen on while this page is showing; the translucent window format suits the
        // SurfaceView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Views come first because the listeners and updateStateUi use them, and initData fixes
        // the output path before any recording can start.
        initViews();
        initListeners();
        initData();
        LogUtils.v("DEV10", "onCreate 3");
        updateStateUi(STATE_IDLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page ends a take through stopRecording, which keeps what was recorded, or
        // stops playback. An idle preview camera is released later by surfaceDestroyed.
        if (state == STATE_RECORDING) {
            stopRecording();
        }
        else if (state == STATE_PLAY_BACK) {
            stopPlayback();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        LogUtils.v("DEV10", "surfaceChanged");
        // Keeps the holder current for later preview, recording and playback calls.
        this.surfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.v("DEV10", "surfaceCreated");
        this.surfaceHolder = holder;
        // The camera is reopened for every state except PREVIEW. Because it reopens cameraIndex,
        // the camera chosen last comes back after the surface is recreated.
        if (state != STATE_PREVIEW) {
            LogUtils.v("DEV10", "把摄像头捕捉到的画面放到SurfaceView上");
            try {
                if (cameraId == 0 || cameraId == 1) {
                    camera = Camera.open(cameraIndex);//打开摄像头
                }
                adjustCameraOrientation(camera);//调整摄像头的显示方向(开启预览的时候)
                camera.setPreviewDisplay(holder);//调用设置预览的方法将holder传过去，holder自身就是有一个surfaceview
                camera.startPreview();//开启预览
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.v("DEV10", "surfaceDestroyed");
        // Releases everything tied to the surface but leaves state unchanged, so surfaceCreated
        // later uses state to decide whether to reopen the camera.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        surfaceView = null;
        surfaceHolder = null;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
