/*
 * Drives playService by posting PlayRecordingBean events on EventBus: code 1 starts playback of a
 * path into a view, code 2 stops it. Only playService acts on these posts, so onStart must have
 * started it first. The last bean started is kept so stopRecording can re-post the same object
 * with code 2, letting the service stop the same view.
 */
package com.obsanex.musen.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obsanex.musen.busbean.PlayRecordingBean;
import com.obsanex.musen.service.playService;

import org.greenrobot.eventbus.EventBus;

public class PlayRecordingUtils {
    private PlayRecordingBean playRecordingBean;

    public void startRecording(Context context, String path, View view) {
        if (!TextUtils.isEmpty(path)) {
            playRecordingBean = new PlayRecordingBean();
            playRecordingBean.setCode(1);
            playRecordingBean.setPath(path);
            playRecordingBean.setView(view);
            EventBus.getDefault().post(playRecordingBean);
        } else {
            ToastUtil.showToast(context, "播放地址不存在");
        }
    }

    /**
     * Does nothing when no start has been posted yet.
     */
    public void stopRecording() {
        if (playRecordingBean != null) {
            playRecordingBean.setCode(2);
            EventBus.getDefault().post(playRecordingBean);
        }
    }

    public void startRecording2(Context context, String path, View view, int code) {
        if (!TextUtils.isEmpty(path)) {
            playRecordingBean = new PlayRecordingBean();
            playRecordingBean.setCode(1);
            // Viewcode 2 makes playService use its other animation and idle-image pair.
            playRecordingBean.setViewcode(code);
            playRecordingBean.setPath(path);
            playRecordingBean.setView(view);
            EventBus.getDefault().post(playRecordingBean);
        } else {
            ToastUtil.showToast(context, "播放地址不存在");
        }
    }

    public void onStart(Context context) {
        // setPackage limits the intent to this application's own service.
        Intent intent = new Intent(context, playService.class).setPackage(context.getPackageName());
        context.startService(intent);
    }
}
