package com.obsanex.musen.busbean;

// 去登陆传递对象
public class GoLoginBean {
}
