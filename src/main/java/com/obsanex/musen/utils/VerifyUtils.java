/*
 * Regex checks on input strings, all routed through isMatches, which compiles the pattern on each
 * call and needs the whole string to match.
 */
package com.obsanex.musen.utils;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证相关工具类
 */
public class VerifyUtils {

    /**
     * 验证手机号.
     */
    public static final boolean isMobile(String s) {
        // "13812345678" matches, as does "+8613812345678" through the optional prefix.
        return isMatches(s, "(\\+\\d+)?1[34578]\\d{9}$");
    }


    /**
     * 验证密码
     */
    public static final boolean isPassword(String s) {
        return isMatches(s, "^[a-zA-Z0-9]+$");
    }

    /**
     * 验证邮箱Email
     */
    public static final boolean isEmail(String s) {
        return isMatches(s, "\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?");
    }

    /**
     * 验证身份证号码
     */
    public static final boolean isCard(String s) {
        // Accepts 15 to 18 characters: a leading 1-9, 13 to 16 digits, and one final letter or
        // digit.
        return isMatches(s, "[1-9]\\d{13,16}[a-zA-Z0-9]{1}");
    }

    /**
     * 验证口令
     */
    public static final boolean isPassNumber(String s) {
        return isMatches(s, "^\\w{6,16}$");
    }


    /**
     * 内容含有英文、中文、数字及常用标点以外的字符时返回true
     */
    public static final boolean istextCharacter(String s) {
        // Inverted, so true means at least one character lies outside the allowed set.
        return !isMatches(s, "^[A-Za-z0-9\u4e00-\u9fa5_\\-+,.!？，。！？ ]+");
    }

    /**
     * 匹配是否符合正则表达式pattern ,匹配返回true
     *
     * @param s 匹配的字符串
     */
    private static boolean isMatches(String s, String pattern) {

        Log.e("规则", pattern);
        Pattern patt = Pattern.compile(pattern);
        // A null s throws here rather than returning false.
        Matcher matcher = patt.matcher(s);
        return matcher.matches();
    }


}
