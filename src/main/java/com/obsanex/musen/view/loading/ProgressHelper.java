/*
 * Keeps a bar colour and applies it to one ProgressWheel; a colour set before any wheel is
 * attached is remembered and applied by setProgressWheel. Until set, the colour is the blue button
 * colour.
 */
package com.obsanex.musen.view.loading;

import android.content.Context;

import com.obsanex.musen.R;
import com.obsanex.musen.view.ProgressWheel;

/**
 * 保存转圈的颜色，设置给所管理的ProgressWheel。
 */
public class ProgressHelper {
    private ProgressWheel mProgressWheel;
    private int mBarColor;

    public ProgressHelper(Context context) {
        mBarColor = context.getResources().getColor(R.color.blue_btn_bg_color);
    }

    public void setProgressWheel(ProgressWheel progressWheel) {
        mProgressWheel = progressWheel;
        mProgressWheel.setBarColor(mBarColor);
    }

    public void setBarColor(int barColor) {
        mBarColor = barColor;
        if (mProgressWheel != null) {
            mProgressWheel.setBarColor(barColor);
        }
    }
}
