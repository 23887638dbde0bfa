/*
 * Carries the data for deleting one recording: a kind code, a view id, the point view and its
 * relative coordinate. Setters store values as given, without checks, and the fields stay 0 or
 * null until set. toString prints all four fields, using each object's own toString or "null".
 */
package com.obsanex.musen.busbean;

import com.obsanex.musen.android.bean.PhoneticCoordinateBean;
import com.obsanex.musen.view.DianView;

public class busDeleteRecordingBean {
    private int code;//区分当前删除的笔顺还是云取记录
    private int viewid;//删除哪一个声音
    private DianView dianView;//当代点
    private PhoneticCoordinateBean phoneticCoordinateBean; //当前点的相对坐标

    public PhoneticCoordinateBean getPhoneticCoordinateBean() {
        return phoneticCoordinateBean;
    }

    public void setPhoneticCoordinateBean(PhoneticCoordinateBean phoneticCoordinateBean) {
        this.phoneticCoordinateBean = phoneticCoordinateBean;
    }

    public DianView getDianView() {
        return dianView;
    }

    public void setDianView(DianView dianView) {
        this.dianView = dianView;
    }

    public int getViewid() {
        return viewid;
    }

    public void setViewid(int viewid) {
        this.viewid = viewid;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "busDeleteRecordingBean{" +
                "code=" + code +
                ", viewid=" + viewid +
                ", dianView=" + dianView +
                ", phoneticCoordinateBean=" + phoneticCoordinateBean +
                '}';
    }
}
