/*
 * Mutable holder that pairs a recording's length with its file path.
 */
package com.obsanex.musen.android.bean;

/**
 * 语音评论录音：时长(秒)与本地路径。
 */
public class PinLunBean {
    private int Rtime;
    private String Path;

    /**
     * Returns 0 until setRtime is called, just as getPath returns null until setPath is called.
     */
    public int getRtime() {
        return Rtime;
    }

    public void setRtime(int rtime) {
        Rtime = rtime;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}
