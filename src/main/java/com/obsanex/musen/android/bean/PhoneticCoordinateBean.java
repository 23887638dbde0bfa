/*
 * Plain mutable holder for one voice point on a picture, read and written through getters and
 * setters.
 */
package com.obsanex.musen.android.bean;

/**
 * 图片上的语音点：相对坐标x、y，录音时长rtime(秒)与录音路径path。
 */
public class PhoneticCoordinateBean {
    private float x;
    private float y;
    private int rtime;
    private String path;

    public PhoneticCoordinateBean() {
    }

    /**
     * Arguments come y first, then x, while rtime and path stay 0 and null until their setters
     * run.
     */
    public PhoneticCoordinateBean(float y, float x) {
        this.y = y;
        this.x = x;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getRtime() {
        return rtime;
    }

    public void setRtime(int rtime) {
        this.rtime = rtime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
