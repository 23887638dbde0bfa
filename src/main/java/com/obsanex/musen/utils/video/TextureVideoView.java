/*
 * Plays one video path at a time on this view's own surface. openVideo builds a player only when
 * there is a non-empty path, a Surface exists and no player is open. So the calls from
 * setVideoPath and from onSurfaceTextureAvailable meet at whichever comes second. The flags
 * prepared and startWanted let start() be called before or after preparation. Losing the surface
 * releases the player, and a new surface prepares the same path again from the beginning.
 */
package com.obsanex.musen.utils.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * 在TextureView上用MediaPlayer播放视频（本地文件或http地址）。
 * 路径和画面(SurfaceTexture)都有了才prepareAsync，准备好后若已调用start就开始播放。
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String path;
    /**
     * On by default; kept here so a player created later gets the same volume.
     */
    private boolean sound = true;
    /**
     * True only between onPrepared and an error or release; start() calls the player only when
     * this is true.
     */
    private boolean prepared;
    /**
     * Never reset once start() is called, so a new path or a recreated surface begins playing as
     * soon as it is prepared.
     */
    private boolean startWanted;
    private VideoJIndeud videoJIndeud;
    private MediaPlayer.OnErrorListener onErrorListener;

    /** 网络视频的缓冲进度（百分比） */
    public interface VideoJIndeud {
        void poss(int percent);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own texture, which is how it learns when a Surface can be made.
        setSurfaceTextureListener(this);
    }

    /** false为静音 */
    public void setSound(boolean sound) {
        this.sound = sound;
        if (mediaPlayer != null) {
            // Full volume (1) or silence (0) on both channels.
            mediaPlayer.setVolume(sound ? 1f : 0f, sound ? 1f : 0f);
        }
    }

    public void setVideoPath(String path) {
        this.path = path;
        // The old player is freed first; openVideo then waits until a surface exists.
        release();
        openVideo();
    }

    public void start() {
        startWanted = true;
        // Before preparation the start is only recorded, and onPrepared carries it out.
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void setonBufferingUpdateListener(VideoJIndeud videoJIndeud) {
        this.videoJIndeud = videoJIndeud;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    private void openVideo() {
        // The null-player test stops a second player being built while one is open.
        if (TextUtils.isEmpty(path) || surface == null || mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (startWanted) {
                    // Plays at once only if start() came earlier.
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (videoJIndeud != null) {
                    videoJIndeud.poss(percent);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Keeps later start() calls from reaching a player in the error state.
                prepared = false;
                // With no listener set, the error counts as handled, so MediaPlayer does not go on
                // to report completion.
                return onErrorListener == null || onErrorListener.onError(mp, what, extra);
            }
        });
        try {
            mediaPlayer.setSurface(surface);
            setSound(sound);
            mediaPlayer.setDataSource(path);
            // Returns at once; onPrepared or onError reports the outcome later.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // 路径无效等：与播放出错一样报告
            MediaPlayer mp = mediaPlayer;
            release();
            if (onErrorListener != null) {
                onErrorListener.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void release() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Wraps the new texture in a Surface and opens the video if a path is already set.
        surface = new Surface(surfaceTexture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // 画面离开窗口时停止播放；再次显示时从头准备
        release();
        // The player is released first, so it no longer draws into the surface when the surface is
        // freed.
        surface.release();
        surface = null;
        // Returning true lets TextureView release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
