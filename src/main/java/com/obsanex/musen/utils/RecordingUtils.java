/*
 * startRecording picks a new file path on every call and records into it until stopRecording. If
 * setup fails it shows a toast and releases the recorder. The path is still kept in that case, so
 * getFilePath may name a file that was never written.
 */
package com.obsanex.musen.utils;

import android.content.Context;
import android.media.MediaRecorder;

import com.obsanex.musen.http.Constants;

/**
 * 录音：MediaRecorder录成AMR文件，保存在HuaShiTeacher/recording下。
 * getFilePath在startRecording之后即可用；stopRecording可重复调用，录音过短时也不抛出异常。
 */
public class RecordingUtils {
    private Context context;
    /**
     * Non-null only while recording; stopRecording and release use this to do nothing when no
     * recording is running.
     */
    private MediaRecorder mediaRecorder;
    private String filePath;

    public RecordingUtils(Context context) {
        this.context = context;
    }

    public void startRecording() {
        // Set before the try, so it changes even when recording fails to start.
        filePath = Constants.getLocalSampleFileDir("recording", ".amr");
        try {
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            ToastUtil.showToast(context, "录音失败");
            // Leaves mediaRecorder null, so a following stopRecording does nothing.
            release();
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public void stopRecording() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // 录音过短时stop会抛出异常，此时文件无效
            }
            // Runs whether or not stop threw, so the recorder is always freed.
            release();
        }
    }

    private void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
