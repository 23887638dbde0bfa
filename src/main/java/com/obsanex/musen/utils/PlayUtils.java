/*
 * Wraps one MediaPlayer per instance: play sets the source, prepares synchronously, starts, and
 * forwards completion and errors to OnCompletionListeners. stop releases and nulls the player,
 * after which play and the getters fail, so callers create a new instance for each track. The
 * listener must be set before play, because every callback path calls it without a null check.
 */
package com.obsanex.musen.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

public class PlayUtils {
    private MediaPlayer mMediaPlayer = null;
    private Context context;
    private OnCompletionListeners onCompletionListeners;

    public interface OnCompletionListeners {
        void bofangwancheng();

        void bofangcuowu();
    }

    public PlayUtils(Context context) {
        this.context = context;
        mMediaPlayer = new MediaPlayer();
    }

    public void play(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                // prepare() is synchronous and blocks the calling thread. An IOException here
                // skips start and reports through bofangcuowu.
                mMediaPlayer.setDataSource(path);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                // Listeners are attached only after start, so events raised during prepare or
                // start are not routed through them.
                mMediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                onCompletionListeners.bofangwancheng();
                            }

                        });
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

                        onCompletionListeners.bofangcuowu();
                        // Returning false makes MediaPlayer also invoke OnCompletion, so
                        // bofangwancheng follows bofangcuowu.
                        return false;
                    }
                });
            } catch (IOException e) {
                onCompletionListeners.bofangcuowu();
            }
        }

    }

    public void stop() {

        if (mMediaPlayer != null) {

            // release() is valid in every state; stop() throws on a player that never played.
            this.mMediaPlayer.release();

            // Null marks the player as released; isMediaPlayer reports exactly this.
            this.mMediaPlayer = null;

        }

    }

    public void pause() {

        if (this.mMediaPlayer != null) {

            this.mMediaPlayer.pause();

        }

    }

    
    public void setOnCompletionListeners(OnCompletionListeners onCompletionListeners) {
        this.onCompletionListeners = onCompletionListeners;
    }


    /**
     * Like getTotalTime and getcurrentPosition, this dereferences the player, so it throws after
     * stop.
     */
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public int getTotalTime() {

        // Milliseconds to whole seconds, truncated: 95500 ms gives 95.
        return mMediaPlayer.getDuration() / 1000;

    }

    public boolean isMediaPlayer() {
        return this.mMediaPlayer != null;

    }

    public int getcurrentPosition() {
        return this.mMediaPlayer.getCurrentPosition();

    }


}
