/*
 * A splash screen that shows an image, waits three seconds and then opens either the teacher home
 * or the guide pages, based on the stored "ispage" preference. It also holds a login chain.
 * automaticLogin reads the stored user, decodes its credentials and posts a login. On success it
 * asks for user info with the response, and on failure it falls back to goHome. getUserInfo marks
 * the stored user as logged out on an error code before calling goHome.
 */
package com.obsanex.musen.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.obsanex.musen.R;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.db.bean.ULoginBean;
import com.obsanex.musen.entity.AppEntity;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.CyptoUtils;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.utils.SharedPreferenceUtils;

import org.xutils.http.RequestParams;

/**
 * 启动界面
 */

public class WelcomeActivity extends BaseCompatActivity {

    @BindView(R.id.activity_welcome)
    ImageView activityWelcome;
    /**
     * Encoded account and password copied from the stored user; each stays null when the stored
     * field is empty.
     */
    String loginaccount = null;
    String loginpwd = null;
    /**
     * Shared by the login request; getUserInfo creates its own HttpRequest.
     */
    private HttpRequest request;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
                Log.e("tag", "启动");
        return R.layout.activity_welcome;
    }


    @Override
    protected void Init() {
        // The splash image is set before goHome starts its wait, so it stays on screen for the
        // whole delay.
        activityWelcome.setBackgroundResource(R.drawable.qdy);
        request = new HttpRequest(this);
        goHome();
    }



    /**
     * 进入页面方法
     */
    private void goHome() {
        // Waits 3 seconds on a worker thread, then starts the next screen and finishes this one
        // from that thread. An interrupt only shortens the wait; navigation still happens unless
        // the screen was left or recreated meanwhile.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                }
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // A non-empty "ispage" value opens the teacher home; null or empty opens the guide
                // pages.
                String pages = SharedPreferenceUtils.get(WelcomeActivity.this, "ispage", null);
                if (!TextUtils.isEmpty(pages))//判断是否首次启动
                    startActivity(new Intent(WelcomeActivity.this, BaseTeacherHomeActivity.class));
                else
                    startActivity(new Intent(WelcomeActivity.this, GuidePageActivity.class));
                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        }).start();
    }


    private void automaticLogin() {
        // With no stored user, the login is skipped and the normal delayed navigation runs.
        final ULoginBean uLoginBean = getHSDbManager().getUserInformation();
        if (uLoginBean != null) {
            RequestParams params = new RequestParams(Constants.LOGIN_LOGIN);
            if (!TextUtils.isEmpty(uLoginBean.getUphone()))
                loginaccount = uLoginBean.getUphone();
            if (!TextUtils.isEmpty(uLoginBean.getUpass()))
                loginpwd = uLoginBean.getUpass();

            // The stored credentials are decoded just before they are sent.
            params.addBodyParameter("slAccount", CyptoUtils.decode(loginaccount));
            params.addBodyParameter("slPassword", CyptoUtils.decode(loginpwd));
            params.addBodyParameter("appId", "YOUR_APP_ID");
            request.HttpPOST(params, new HttpGetPostCommonCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onMessageRequest(String request) {
                    // The login response body is passed on as the user id for the info request.
                    getUserInfo(request);
                }

                @Override
                public void onMessageCode(String code) {
                    // A failed login still goes to goHome, so the splash always moves on.
                    goHome();
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            goHome();
        }
    }

    private void getUserInfo(String uuid) {
        final ULoginBean uLoginBean = getHSDbManager().getUserInformation();
        RequestParams params = new RequestParams(Constants.USER_INFO);
        params.addBodyParameter("suUuid", uuid);
        new HttpRequest(this).HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onMessageRequest(String request) {
                final AppEntity appEntity = FastJsonUtils.getPerson(request, AppEntity.class);

            }

            @Override
            public void onMessageCode(String code) {
                // Marks the stored user as logged out before continuing, so a failed info request
                // does not leave the login state set.
                getHSDbManager().updateLoginState(uLoginBean.getUserId(), false);
                goHome();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
