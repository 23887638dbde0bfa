package com.obsanex.musen.config;

public class BuildConfig {
    //true代表开发或者测试，打印信息，false为正式发布，不打印信息
    public static Boolean ISDEBUG=true;
    //true代表是正式环境，false代表是测试环境
    public static Boolean ISFORMAL=true;
    //true代表使用后台数据，false代表使用本地虚拟数据
    public static Boolean ISDATA=true;

}
