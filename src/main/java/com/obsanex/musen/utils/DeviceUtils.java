/*
 * Static helpers returning the telephony device ID through TelephonyManager, the platform SDK
 * level and the model string from Build.
 */
package com.obsanex.musen.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 手机设备相关工具类
 */
public class DeviceUtils {


    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    //获取手机版本号
    public static int getDeviceSDK() {
        return Build.VERSION.SDK_INT;
    }

    //获取手机型号
    public static String getDeviceName() {
        return Build.MODEL;
    }
}
