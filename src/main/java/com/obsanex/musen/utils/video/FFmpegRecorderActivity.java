/*
 * Records one video clip with the back camera and returns its file path and a cover picture. The
 * camera opens in onResume and the preview texture comes through the listener. startPreview runs
 * from both places and proceeds only once both exist. A non-null mediaRecorder means recording is
 * under way: the single button starts or stops by that test, and onPause throws an unfinished clip
 * away. The camera is unlocked for recording and locked again by releaseRecorder.
 */
package com.obsanex.musen.utils.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import com.obsanex.musen.R;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 录制短视频：相机预览，按"录制"开始，再按"完成"结束，
 * 以RESULT_OK返回视频"path"(.mp4)和封面"imagePath"(.jpg，取不到画面时没有)。返回键取消。
 */
public class FFmpegRecorderActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener {
    private TextureView tvPreview;
    private Button btRecord;
    private Camera camera;
    /**
     * Set while the preview texture exists and nulled when it is destroyed.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Non-null only while a recording runs; the button and onPause decide what to do from this.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Path of the current or last recording; onPause and stopRecord delete it when the clip is
     * discarded.
     */
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffmpeg_recorder);
        tvPreview = (TextureView) findViewById(R.id.tv_preview);
        btRecord = (Button) findViewById(R.id.bt_record);
        tvPreview.setSurfaceTextureListener(this);
        btRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button toggles: no recorder starts a clip, a running recorder finishes it.
                if (mediaRecorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() returns null on a device without a back camera; the next call then
            // throws, which shows the toast and finishes the activity.
            camera = Camera.open();
            // Turns the preview for portrait, matching setOrientationHint(90) on the recording.
            camera.setDisplayOrientation(90);
            startPreview();
        } catch (Exception e) {
            ToastUtil.showToast(this, "打开相机失败");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 录制中离开：丢弃这段视频
        if (mediaRecorder != null) {
            try {
                // stop throws when no data was recorded; the clip is deleted anyway, so the error
                // is ignored.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
            }
            releaseRecorder();
            new File(videoPath).delete();
            btRecord.setText("录制");
        }
        if (camera != null) {
            // The camera is released on every pause so other apps can open it; onResume opens it
            // again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        // Called from onResume and from onSurfaceTextureAvailable; only the later of the two finds
        // both ready.
        if (camera == null || surfaceTexture == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (Exception e) {
            ToastUtil.showToast(this, "相机预览失败");
        }
    }

    private void startRecord() {
        if (camera == null) {
            return;
        }
        // A new file for each recording, so a discarded clip never overwrites a finished one.
        videoPath = Constants.getLocalSampleFileDir("video", ".mp4");
        try {
            // The camera must be unlocked before MediaRecorder can use it; releaseRecorder locks
            // it again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs this order: sources, output format, encoders and settings,
            // output file, then prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoSize(640, 480);
            // 2 × 1024 × 1024 = 2,097,152 bits per second.
            mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            // Marks the file for 90-degree rotation on playback, matching the portrait preview.
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            btRecord.setText("完成");
        } catch (Exception e) {
            ToastUtil.showToast(this, "录制失败");
            // Nulls mediaRecorder, so the button stays on start and the next tap tries again.
            releaseRecorder();
        }
    }

    private void stopRecord() {
        // Becomes false when stop throws, which means the clip holds no usable data.
        boolean recorded = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 时间过短时没有录到数据
            recorded = false;
        }
        // Frees the recorder and relocks the camera before either outcome, so a short clip leaves
        // the preview ready for another try.
        releaseRecorder();
        btRecord.setText("录制");
        if (!recorded) {
            new File(videoPath).delete();
            ToastUtil.showToast(this, "录制时间太短");
            return;
        }
        // saveCover may return null, and then the imagePath extra reads back as null.
        setResult(RESULT_OK, new Intent()
                .putExtra("path", videoPath)
                .putExtra("imagePath", saveCover()));
        finish();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // Also runs after a failed start, so everything set up so far is released.
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                // Any RuntimeException from lock is ignored so that release always completes.
                camera.lock();
            } catch (RuntimeException e) {
            }
        }
    }

    /** 封面：视频第一帧，取不到时用当前预览画面；写成jpg，都没有时返回null */
    private String saveCover() {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Any failure here leaves bitmap null, which lets the preview fallback below run.
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
        } finally {
            try {
                // Released in finally so the retriever is freed on success and on failure.
                retriever.release();
            } catch (Exception e) {
            }
        }
        if (bitmap == null) {
            // Takes the frame now showing in the preview as the cover.
            bitmap = tvPreview.getBitmap();
        }
        if (bitmap == null) {
            return null;
        }
        String imagePath = Constants.getLocalSampleFileDir("video", ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(imagePath);
            // JPEG at quality 90 into a new file under the video folder.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return imagePath;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Starts the preview at once if onResume has already opened the camera.
        surfaceTexture = surface;
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Nulling the texture makes later startPreview calls return early; returning true lets
        // TextureView release it.
        surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
