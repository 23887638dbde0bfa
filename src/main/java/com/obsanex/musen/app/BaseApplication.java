/*
 * Sets up process-wide services once when the app process starts: the OkGo HTTP client, xUtils
 * with its debug flag, a single HSDbManager whose initDB opens the local database, an empty
 * AppEntity for the current user, and JPush push messaging. Activities and fragments reach the
 * same database manager and user object through the getters, so replacing appUser with setAppUser
 * changes it for every later reader.
 */
package com.obsanex.musen.app;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.obsanex.musen.config.BuildConfig;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.entity.AppEntity;

import org.xutils.x;

public class BaseApplication extends MultiDexApplication{
    private HSDbManager hsDbManager;// 数据库
    private AppEntity appUser;// 用户对象
    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化网络请求
        OkGo.init(this);
        // 初始化工具类及相关配置
        x.Ext.init(this);
        x.Ext.setDebug(BuildConfig.ISDEBUG); // 输出debug日志
        // 初始化数据库实例
        hsDbManager = new HSDbManager();
        // 初始化用户实体
        appUser = new AppEntity();
        // 初始化数据库数据
        hsDbManager.initDB(getApplicationContext());
        // 极光推送初始化
        JPushInterface.init(this);
        // 极光推送debug模式
        JPushInterface.setDebugMode(BuildConfig.ISDEBUG);

    }

    public HSDbManager getHSDbManager() {
        return hsDbManager;
    }

    public AppEntity getAppUser() {
        return appUser;
    }

    public void setAppUser(AppEntity appUser) {
        this.appUser = appUser;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
