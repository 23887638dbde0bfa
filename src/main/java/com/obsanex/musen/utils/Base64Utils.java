/*
 * NO_WRAP gives a single line with no line breaks, however long the input is.
 */
package com.obsanex.musen.utils;

import android.util.Base64;

/**
 * Base64编码。
 */
public class Base64Utils {
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
