/*
 * Settings screen with a help link and a logout button. The help entry opens WebActivity with the
 * help URL. Logout marks the user as logged out in the local database, clears the app user, shows
 * a login dialog and broadcasts a MessageBusBean. A UserLogin or CloseBusBean event finishes the
 * screen, and the EventBus registration made in Init is removed in onDestroy.
 */
package com.obsanex.musen.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsanex.musen.R;
import com.obsanex.musen.app.BaseApplication;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.busbean.CloseBusBean;
import com.obsanex.musen.busbean.MessageBusBean;
import com.obsanex.musen.busbean.UserLogin;
import com.obsanex.musen.dialog.BaseUserDialog;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetActivity extends BaseCompatActivity {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.tv_HelpFeedback)
    TextView tvHelpFeedback;
    @BindView(R.id.bt_exit)
    Button btExit;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_set;
    }

    @Override
    protected void Init() {
        EventBus.getDefault().register(this);
        titlebar.addCenterTextViews("设置", 18, Color.WHITE);
        titlebar.addLeftTextImageViews(R.drawable.back_white);
        titlebar.setTitleBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titlebar.setOnTitleBarClickListener(new TitleBarView.onTitleBarClickListener() {
            @Override
            public void center(View view) {

            }

            @Override
            public void left(View view) {
                finish();
            }

            @Override
            public void right(View view) {

            }
        });
    }

    @OnClick({R.id.tv_HelpFeedback, R.id.bt_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_HelpFeedback:
                // The help page address is passed to WebActivity through the "HttpUrl" extra.
                startActivity(new Intent(SetActivity.this, WebActivity.class).putExtra("HttpUrl", Constants.HELP));
                break;
            case R.id.bt_exit:
                // The user id is turned into a string key and its stored login state is set to
                // false before the in-memory user is cleared.
                getHSDbManager().updateLoginState(getUid() + "", false);
                ((BaseApplication) getApplication()).setAppUser(null);
                // The login dialog is shown over this screen with the tag "showLogin".
                new BaseUserDialog().show(getSupportFragmentManager(), "showLogin");
                // Broadcasts the logout so other registered subscribers can react to it.
                EventBus.getDefault().post(new MessageBusBean());
        }
    }
    @Subscribe
    public void onEventMainThread(UserLogin event) {
            // A UserLogin event closes the settings screen.
            finish();
    }

    @Subscribe
    public void onEventMainThread(CloseBusBean event) {
        // A CloseBusBean event also closes this screen.
        finish();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
