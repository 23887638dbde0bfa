/*
 * Immutable event: the code is fixed in the constructor and has no setter.
 */
package com.obsanex.musen.busbean;

/**
 * 登录弹窗事件，code为4时关闭登录弹窗。
 */
public class BaseUserBean {
    private int code;

    public BaseUserBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
