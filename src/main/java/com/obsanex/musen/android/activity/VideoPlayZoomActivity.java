/*
 * Plays one video from the "videopath" extra in a TextureVideoView with sound on. For network
 * paths a progress bar shows until buffering reaches 100. Playback errors and setup exceptions
 * show a toast and restore the cover and play icons, and a tap on the root view closes the screen.
 */
package com.obsanex.musen.android.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.obsanex.musen.R;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.utils.video.TextureVideoView;

/**
 * 视频播放界面
 */
public class VideoPlayZoomActivity extends BaseCompatActivity {

    @BindView(R.id.vp_video)
    TextureVideoView vpVideo;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_rootview)
    LinearLayout llRootview;
    private String videopath;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_video_play_zoom;
    }

    @Override
    protected void Init() {
        videopath = getIntent().getStringExtra("videopath");
        // A null or empty path closes the screen, and the return keeps the rest of Init from
        // running.
        if (TextUtils.isEmpty(videopath)) {
            finish();
            return;
        }
        try {
            vpVideo.setSound(true);
            vpVideo.setVideoPath(videopath);
            vpVideo.start();
            // Network paths are detected by substring; local paths never show the buffering bar.
            if (videopath.contains("http://") || videopath.contains("https://")) {
                progressBar.setVisibility(View.VISIBLE);
                // The callback gives a buffering percent, and the bar hides only on exactly 100;
                // 99 keeps it visible.
                vpVideo.setonBufferingUpdateListener(new TextureVideoView.VideoJIndeud() {
                    @Override
                    public void poss(int poss) {
                        if (poss == 100)//隐藏网络加载
                            progressBar.setVisibility(View.GONE);
                    }
                });
            }

            // Returning true marks the error as handled, so MediaPlayer does not also report
            // completion.
            vpVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.showToast(VideoPlayZoomActivity.this, "播放错误");
                    ivCover.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    return true;
                }
            });
            // The cover and play icons are hidden once playback has started; the error listener
            // and the catch block show them again.
            ivPlay.setVisibility(View.GONE);
            ivCover.setVisibility(View.GONE);
        } catch (Exception e) {
            ToastUtil.showToast(this, "播放异常");
            ivCover.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        // The close-on-tap listener is set after the try block, so the screen can be dismissed
        // whether setup succeeded or not.
        llRootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
