/*
 * Immutable event: playState is set once in the constructor and cannot change.
 */
package com.obsanex.musen.busbean;

/**
 * 播放状态事件，false表示播放结束。
 */
public class PlayStateBean {
    private boolean playState;

    public PlayStateBean(boolean playState) {
        this.playState = playState;
    }

    public boolean isPlayState() {
        return playState;
    }
}
