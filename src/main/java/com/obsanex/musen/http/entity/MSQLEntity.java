/*
 * Holds the server's response envelope, a status code string and a resobj payload string, parsed
 * from JSON in HttpRequest. toString shows them only when BuildConfig.ISDATA is true.
 */
package com.obsanex.musen.http.entity;

import com.obsanex.musen.config.BuildConfig;

public class MSQLEntity {
    private String resobj;
    private String code;

    public String getResobj() {
        return resobj;
    }

    public void setResobj(String resobj) {
        this.resobj = resobj;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        if (BuildConfig.ISDATA) {
            return "请求返回数据---->\n返回CODE码:" + code + "\n返回JSON数据:" + resobj;
        } else {
            return "";
        }
    }
}
