/*
 * Runs as a started service that receives PlayRecordingBean events from EventBus and plays audio
 * into the view each event carries, downloading remote paths to a local file first. Code 1 starts
 * playback and code 2 stops it and puts back the still image. Every event overwrites playImage and
 * IMageID, so the download, completion and error callbacks always reset the most recently received
 * view, not necessarily the one that started them. Registration in onCreate and unregistration in
 * onDestroy bound the period in which events are handled.
 */
package com.obsanex.musen.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.obsanex.musen.R;
import com.obsanex.musen.app.BaseApplication;
import com.obsanex.musen.busbean.PlayRecordingBean;
import com.obsanex.musen.busbean.PlayStateBean;
import com.obsanex.musen.db.bean.RecordingBean;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.utils.PlayUtils;
import com.obsanex.musen.utils.ToastUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class playService extends Service {

    /**
     * Replaced by a fresh instance on every play, because PlayUtils.stop releases and nulls its
     * MediaPlayer.
     */
    private PlayUtils playUtils;
    private ImageView playImage;
    private BaseApplication applications;
    /**
     * Still drawable shown once playback stops, fails or the download errors; chosen together with
     * the animation in onEvent.
     */
    private int IMageID;

    @Override
    public void onCreate() {
        super.onCreate();
        playUtils = new PlayUtils(getBaseContext());
        applications = (BaseApplication) getApplication();
        // Without this registration onEvent never receives the posts from PlayRecordingUtils.
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; PlayRecordingUtils.onStart starts the service with
        // startService instead.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (playUtils != null && playUtils.isMediaPlayer()) {
            playUtils.stop();
        }
        // Every download started by DownloadFile uses this tag, so this cancels all of them at
        // once.
        OkGo.getInstance().cancelTag("UrlDownUrl");
    }

    @Subscribe
    public void onEvent(final PlayRecordingBean playEvent) {

        // The view must be an ImageView, or the cast throws before any playback logic runs.
        playImage = (ImageView) playEvent.getView();
        // Viewcode 2 selects one animation and idle-image pair; any other value selects the
        // trumpet pair.
        if (playEvent.getViewcode() == 2) {
            playImage.setImageResource(R.drawable.animation_list_yuyin);
            IMageID = R.drawable.yuyin3;
        } else {
            playImage.setImageResource(R.drawable.animation_trumpet);
            IMageID = R.drawable.yypic;
        }
        // The cast assumes both drawables are frame animations; stopping here leaves the view idle
        // until play starts it.
        AnimationDrawable records = (AnimationDrawable) playImage
                .getDrawable();
        records.stop();
        // Codes other than 1 and 2 only swap the image and do nothing else.
        switch (playEvent.getCode()) {
            case 1:
                if (!TextUtils.isEmpty(playEvent.getPath())) {
                    if (playEvent.getPath().contains("http://") || playEvent.getPath().contains("https://")) {
                        //播放网络文件下载本地播放
                        if (applications.getHSDbManager().isPalyFile(playEvent.getPath())) {
                            // A URL seen before reuses its stored local path: the file is played
                            // if present, or downloaded again to the same path if it was deleted.
                            RecordingBean PlayFile = applications.getHSDbManager().SelectPlayFile(playEvent.getPath());
                            if (!TextUtils.isEmpty(PlayFile.getLocalPath())) {
                                if (new File(PlayFile.getLocalPath()).exists()) {
                                    play(PlayFile.getLocalPath());
                                } else {
                                    DownloadFile(PlayFile.getUrlPath(), PlayFile.getLocalPath());
                                }
                            } else {
                                ToastUtil.showToast(getBaseContext(), "本地文件地址错误");
                            }
                        } else {
                            // A first-time URL gets a new local path from Constants before
                            // downloading.
                            DownloadFile(playEvent.getPath(), Constants.getLocalSampleFileDir("netplay", ".dat"));
                        }
                    } else {

                        // Local paths are played only when the file exists; otherwise only a toast
                        // is shown.
                        if (new File(playEvent.getPath()).exists()) {

                            play(playEvent.getPath());
                        } else {
                            ToastUtil.showToast(getBaseContext(), "播放失败,文件不存在");
                        }
                    }
                }
                break;
            case 2:
                // Stops only if a player exists, then returns the view to its idle image even when
                // nothing was playing.
                if (playUtils != null && playUtils.isMediaPlayer()) {

                    playUtils.stop();
                }
                AnimationDrawable records2 = (AnimationDrawable) playImage
                        .getDrawable();
                records2.stop();
                playImage.setImageResource(IMageID);
                Log.e("tag", "服务音乐关闭");

                break;

        }
    }

    /**
     * The record is saved with its flag false before downloading, set true on success and false
     * again on error. FileCallback gets LocalPath split at the length of netplayDir's string: with
     * storage at "/sdcard", netplayDir is "/sdcard/HuaShiTeacher/netplay" (29 characters, since
     * File drops the trailing slash), so "/sdcard/HuaShiTeacher/netplay/a.dat" splits into that
     * directory and "/a.dat". A LocalPath shorter than that prefix makes substring throw.
     */
    public void DownloadFile(final String UrlDownUrl, final String LocalPath) {
        //存储网络播放文件
        applications.getHSDbManager().savePlayFile(new RecordingBean(UrlDownUrl, LocalPath, false));


        File netplayDir = new File(Environment.getExternalStorageDirectory() + File.separator + "HuaShiTeacher/netplay/");
        // The tag is what lets onDestroy cancel this request.
        OkGo.get(UrlDownUrl)
                .tag("UrlDownUrl")
                .execute(new FileCallback(LocalPath.substring(0, netplayDir
                        .toString().length()), LocalPath.substring(netplayDir
                        .toString().length(), LocalPath.length())) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Log.e("tag", "下载成功" + file.getPath());
                        applications.getHSDbManager().savePlayFile(new RecordingBean(UrlDownUrl, true));
                        // Plays LocalPath, the path the caller chose, rather than the path
                        // reported by the callback.
                        play(LocalPath);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("tag", "下载错误");
                        ToastUtil.showToast(getBaseContext(), "播放错误");
                        // Any failure while resetting the view is ignored, so the record update
                        // below still runs.
                        try {
                            AnimationDrawable records2 = (AnimationDrawable) playImage
                                    .getDrawable();
                            records2.stop();

                            playImage.setImageResource(IMageID);
                        } catch (Exception E) {

                        }
                        //存储网络播放文件
                        applications.getHSDbManager().savePlayFile(new RecordingBean(UrlDownUrl, false));

                    }


                });


    }

    /**
     * Releases any current player and creates a new one, starts the frame animation, and lets the
     * listener stop it again. An empty path posts PlayStateBean(false) without touching the view.
     */
    private void play(String LocalPath) {
        if (playUtils.isMediaPlayer()) {
            playUtils.stop();
        }
        playUtils = new PlayUtils(getBaseContext());
        if (!TextUtils.isEmpty(LocalPath)) {
            AnimationDrawable records = (AnimationDrawable) playImage
                    .getDrawable();
            records.start();

            // Must be set before playUtils.play, because PlayUtils calls this listener directly,
            // including from its IOException path.
            playUtils.setOnCompletionListeners(new PlayUtils.OnCompletionListeners() {
                @Override
                public void bofangwancheng() {
                    // Subscribers learn from PlayStateBean(false) that playback ended.
                    EventBus.getDefault().post(new PlayStateBean(false));
                    try {
                        AnimationDrawable records2 = (AnimationDrawable) playImage
                                .getDrawable();
                        records2.stop();
                        playImage.setImageResource(IMageID);
                    } catch (Exception E) {
                    }

                }

                @Override
                public void bofangcuowu() {

                    EventBus.getDefault().post(new PlayStateBean(false));
                    try {

                        // Failures of the toast, the animation stop and the reset are swallowed
                        // together.
                        ToastUtil.showToast(getBaseContext(), "播放错误");
                        AnimationDrawable records2 = (AnimationDrawable) playImage
                                .getDrawable();
                        records2.stop();
                        playImage.setImageResource(IMageID);
                    } catch (Exception E) {

                    }

                }
            });
            playUtils.play(LocalPath);
        } else {
            EventBus.getDefault().post(new PlayStateBean(false));

        }
    }
}
