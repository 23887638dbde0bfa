/*
 * Fragment counterpart of the activity base. onCreateView inflates the layout id from
 * initContentView, caches the BaseApplication from the host activity, binds ButterKnife to the
 * inflated view, calls Init and returns that view. Progress dialogs, the user id lookup and the
 * login dialog work as in the activity base, but through the host activity and this fragment's
 * manager.
 */
package com.obsanex.musen.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obsanex.musen.app.BaseApplication;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.dialog.BaseUserDialog;
import com.obsanex.musen.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    //页面显示
    private View view;
    private BaseApplication baseApplication;
    private LoadingDialog loadingDialog;



    public BaseApplication getBaseApplication() {
        return baseApplication;
    }

    public void setBaseApplication(BaseApplication baseApplication) {
        this.baseApplication = baseApplication;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view argument is the field's earlier value: null the first time, and the old view
        // when the fragment builds its view again. Inflating with a null parent means the layout
        // parameters on the XML root are not applied.
        view = LayoutInflater.from(getActivity()).inflate(initContentView(view,savedInstanceState), null);
        baseApplication= (BaseApplication) getActivity().getApplication();
        // 绑定ButterKnife
        ButterKnife.bind(this, view);
        Init();
        return  view;
    }

    //资源初始化内容，由基类在onCreateView()时已进行操作
    protected abstract int initContentView(View view, Bundle savedInstanceState);

    protected abstract void Init();

    /** 显示正在加载的进度条 */
    public void showProgressDialog(String text) {
        dismissProgressDialog();
        loadingDialog = new LoadingDialog(getActivity());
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
        return  getHSDbManager().getUserUUID();
    }
    //跳转登录
    public void goUserLogin(){
        new BaseUserDialog().show(getFragmentManager(), "userLogin");
    }


    //数据库控制
    public HSDbManager getHSDbManager() {
        // Works only after onCreateView has cached the application; before that baseApplication is
        // null.
        return baseApplication.getHSDbManager();
    }
}
