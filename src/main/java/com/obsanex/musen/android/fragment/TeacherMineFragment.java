/*
 * Shows the teacher's profile tab: a title bar whose right icon opens settings, a header with the
 * user's picture, name and studio name, and five tappable entries that each open one activity.
 * Each click first checks the local login state and sends a logged-out user to login instead. The
 * header is filled only when a UserLogin event arrives on the EventBus. The fragment joins the bus
 * in Init and leaves it in onDestroy.
 */
package com.obsanex.musen.android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsanex.musen.R;
import com.obsanex.musen.android.activity.MessageActivity;
import com.obsanex.musen.android.activity.PersonalDataActivity;
import com.obsanex.musen.android.activity.SendNXSuccessActivity;
import com.obsanex.musen.android.activity.SetActivity;
import com.obsanex.musen.android.activity.TeacherEvaluationDrawActivity;
import com.obsanex.musen.android.activity.TeachingWithPatActivity;
import com.obsanex.musen.base.BaseFragment;
import com.obsanex.musen.busbean.UserLogin;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：老师端我的界面
 */
public class TeacherMineFragment extends BaseFragment {

    private HttpRequest httpRequest;
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_huashi)
    TextView tvHuashi;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_draw)
    TextView tvDraw;
    @BindView(R.id.tv_pictures)
    TextView tvPictures;
    @BindView(R.id.tv_heart)
    TextView tvHeart;

    @Override
    protected int initContentView(View view, Bundle savedInstanceState) {
        return R.layout.fragment_teachermine;
    }

    @Override
    protected void Init() {
        EventBus.getDefault().register(this);
        httpRequest = new HttpRequest(getActivity());
        // The title is "我的" at size 18 in white, and the right image is the settings icon. Left
        // and center taps do nothing.
        titlebar.addCenterTextViews("我的", 18, Color.WHITE);
        titlebar.addRightTextImageViews(R.drawable.img_set);
        titlebar.setOnTitleBarClickListener(new TitleBarView.onTitleBarClickListener() {
            @Override
            public void left(View view) {

            }

            @Override
            public void center(View view) {

            }

            @Override
            public void right(View view) {
                // Only the right side of the title bar navigates, to the settings screen.
                startActivity(new Intent(getActivity(), SetActivity.class));
            }
        });
    }

    @OnClick({R.id.iv_head, R.id.tv_message, R.id.tv_draw, R.id.tv_pictures, R.id.tv_heart})
    public void onClick(View view) {
        // The login check comes before the switch, so every one of the five views goes to login
        // while logged out.
        if (!getHSDbManager().ISUserLogin()) {
            goUserLogin();
        } else {
            switch (view.getId()) {
                case R.id.iv_head:
                    startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                    break;
                case R.id.tv_message:
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                    break;
                case R.id.tv_draw:
                    startActivity(new Intent(getActivity(), TeacherEvaluationDrawActivity.class));
                    break;
                case R.id.tv_pictures:
                    startActivity(new Intent(getActivity(), TeachingWithPatActivity.class));
                    break;
                case R.id.tv_heart:
                    // The heart entry opens SendNXSuccessActivity directly.
                    startActivity(new Intent(getActivity(), SendNXSuccessActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in Init, so UserLogin events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(UserLogin data) {
        // When logged in, the picture loads with the default head as fallback, and the name and
        // studio name come from the app user.
        if (getHSDbManager().ISUserLogin()) {
            HttpRequest.LoadingCropImage(ivHead, getBaseApplication().getAppUser().getStPicture(), R.drawable.default_head);
            tvName.setText(getBaseApplication().getAppUser().getStName());
            tvHuashi.setText(getBaseApplication().getAppUser().getStSiName());
        } else {
            // When logged out, the header shows the default picture, "未登录" as the name, and empty
            // studio text.
            ivHead.setImageResource(R.drawable.default_head);
            tvName.setText("未登录");

            tvHuashi.setText("");

        }
    }
}
