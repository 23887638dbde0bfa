/*
 * encode turns UTF-8 text into AES ciphertext (ECB mode, PKCS5 padding) and then into Base64 text
 * without line breaks. decode reverses these steps in the opposite order. A null input gives null
 * from both methods, and any exception in encode also gives "".
 */
package com.obsanex.musen.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存的手机号、密码、姓名的加解密(AES)，密文为Base64文本。解密失败返回""。
 */
public class CyptoUtils {
    /**
     * AES needs a 16, 24 or 32 byte key; changing it makes values already stored undecodable, so
     * decode then returns "".
     */
    private static final byte[] KEY = "musen.teacher.k1".getBytes();

    public static String encode(String data) {
        if (data == null) {
            return null;
        }
        try {
            // A new Cipher is built on each call, so no cipher state is shared between calls or
            // threads.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decode(String data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
