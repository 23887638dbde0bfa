/*
 * Gives every screen the same setup. In onCreate it locks portrait, hides the soft keyboard, sets
 * the layout a subclass returns from initContentView, caches the BaseApplication, tints the status
 * bar, binds ButterKnife and only then calls the subclass's Init. Setting the layout before
 * binding lets ButterKnife find the views, and calling Init last lets it use bound views and
 * getHSDbManager. The user getters read the logged-in database row on every call, through the
 * application's shared HSDbManager.
 */
package com.obsanex.musen.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.obsanex.musen.app.BaseApplication;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.dialog.BaseUserDialog;
import com.obsanex.musen.dialog.LoadingDialog;

public abstract class BaseCompatActivity extends AppCompatActivity{
    private BaseApplication baseApplication;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(initContentView(savedInstanceState));
        // Must be assigned before Init and before any getter that goes through getHSDbManager;
        // until onCreate runs, and unless setBaseApplication was called, the field is null.
        baseApplication= (BaseApplication) getApplication();
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#389cf4"));
        // 绑定ButterKnife
        ButterKnife.bind(this);
        Init();
    }

    //资源初始化内容，由基类在onCreate()时已进行操作
    protected abstract int initContentView(Bundle savedInstanceState);

    protected abstract void Init();

    /** 显示正在加载的进度条 */
    public void showProgressDialog(String text) {
        // Each call closes the dialog of the call before and creates a new one, so
        // dismissProgressDialog closes the only one showing.
        dismissProgressDialog();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText(text);
        loadingDialog.show();
    }

    /** 关闭正在加载的进度条 */
    public void dismissProgressDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }
    //获取UUID
    public String getUid(){
        // Returns an empty string, not null, when no row is marked logged in or the query fails;
        // the other user getters do the same.
        return  getHSDbManager().getUserUUID();
    }
    //获取用户昵称/用户名
    public String getUserName(){
        return  getHSDbManager().getUserName();
    }
    //获取用户头像
    public String getHeadPortrait(){
        return  getHSDbManager().getUserHEAD();
    }
    //获取用户手机号码
    public String getPhone(){
        return  getHSDbManager().getUserPHONE();
    }
    //返回
    public void back(View v){
        finish();
    }
    //跳转登录
    public void goUserLogin(){
        // Each call adds a new dialog under the tag "userLogin"; nothing here checks for one
        // already showing.
        new BaseUserDialog().show(getSupportFragmentManager(), "userLogin");
    }

    //数据库控制
    public HSDbManager getHSDbManager() {
        return baseApplication.getHSDbManager();
    }

    public BaseApplication getBaseApplication() {
        return baseApplication;
    }

    public void setBaseApplication(BaseApplication baseApplication) {
        this.baseApplication = baseApplication;
    }
}
