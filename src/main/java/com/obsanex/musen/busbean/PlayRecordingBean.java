/*
 * Mutable event filled through setters, with nothing required: an unset Code or Viewcode stays 0,
 * and Path or View stays null. The field named View has the same name as its type
 * android.view.View; Java tells them apart by context.
 */
package com.obsanex.musen.busbean;

import android.view.View;

/**
 * 播放录音事件：Code 1播放，2停止；Viewcode选择动画；View为显示动画的图片。
 */
public class PlayRecordingBean {
    private int Code;
    private String Path;
    private View View;
    private int Viewcode;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public View getView() {
        return View;
    }

    public void setView(View view) {
        View = view;
    }

    public int getViewcode() {
        return Viewcode;
    }

    public void setViewcode(int viewcode) {
        Viewcode = viewcode;
    }
}
