/*
 * Bundles a picture address with the colored relative point coordinates tied to it; both fields
 * are public, so the getters and setters are optional ways to reach them.
 */
package com.obsanex.musen.busbean;

import com.obsanex.musen.android.bean.PhoneticCoordinateBean;

import java.util.List;

public class WithPatBusBean {
    public String pptPicture; // ppt地址
    public List<PhoneticCoordinateBean> pptArrays;// ppt创建时的点的对应文字的分颜色相对坐标

    public List<PhoneticCoordinateBean> getPptArrays() {
        return pptArrays;
    }

    public void setPptArrays(List<PhoneticCoordinateBean> pptArrays) {
        this.pptArrays = pptArrays;
    }

    public String getPptPicture() {
        return pptPicture;
    }

    public void setPptPicture(String pptPicture) {
        this.pptPicture = pptPicture;
    }
}
