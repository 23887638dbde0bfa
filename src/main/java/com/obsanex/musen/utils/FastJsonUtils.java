/*
 * Both methods catch every exception and return null, so a JSON failure looks the same to callers
 * as a null result. Callers must check for null instead of catching.
 */
package com.obsanex.musen.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON文本与对象互转，解析失败返回null。
 */
public class FastJsonUtils {

    public static <T> T getPerson(String jsonString, Class<T> cls) {
        try {
            return JSON.parseObject(jsonString, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> getPersonList(String jsonString, Class<T> cls) {
        try {
            return JSON.parseArray(jsonString, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
