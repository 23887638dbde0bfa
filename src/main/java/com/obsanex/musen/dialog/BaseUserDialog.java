/*
 * Full-window login dialog whose only page is a LoginFragment. onCreateView binds views, registers
 * with EventBus, turns off swiping and installs the one-page adapter. Delivered BaseUserBean
 * events close the dialog only for code 4. onDestroyView undoes the registration and the binding,
 * so each view creation is paired with one teardown.
 */
package com.obsanex.musen.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obsanex.musen.R;
import com.obsanex.musen.android.adapter.BaseUserAdapter;
import com.obsanex.musen.android.fragment.LoginFragment;
import com.obsanex.musen.busbean.BaseUserBean;
import com.obsanex.musen.view.CustomViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏登录弹窗：ViewPager中放登录页，禁止手势滑动；收到BaseUserBean(4)（登录成功）时关闭。
 */
public class BaseUserDialog extends DialogFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and cleared by unbind in onDestroyView.
     */
    @BindView(R.id.vp_contentuser)
    CustomViewPager vpContentuser;
    private Unbinder unbinder;

    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public BaseUserDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 非浮动主题，窗口铺满屏幕
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_baseuser, container, false);
        // Must run before vpContentuser is used below, or the field is still null.
        unbinder = ButterKnife.bind(this, view);
        // Registered per view and unregistered in onDestroyView; registering the same object twice
        // would make EventBus throw.
        EventBus.getDefault().register(this);
        // With scrolling off, the pager changes page only from code.
        vpContentuser.setScanScroll(false);
        List<Fragment> fmlist = new ArrayList<>();
        fmlist.add(new LoginFragment());
        // 页面是本弹窗的子Fragment
        vpContentuser.setAdapter(new BaseUserAdapter(getChildFragmentManager(), fmlist));
        return view;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where dismissing is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseUserBean event) {
        if (event.getCode() == 4) {
            // Allowing state loss lets the dialog close even after its state has been saved, where
            // a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbind so no event reaches a dialog whose views are cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
