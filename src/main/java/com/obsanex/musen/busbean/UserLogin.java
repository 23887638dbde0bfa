package com.obsanex.musen.busbean;

/**
 * 登录成功事件，只有类型没有数据。
 */
public class UserLogin {
}
