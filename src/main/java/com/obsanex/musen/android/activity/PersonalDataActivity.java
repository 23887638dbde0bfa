/*
 * Shows the signed-in user's profile, read from the application's stored app user, without any
 * network request. Init sets up a title bar whose back button finishes the screen, then fills each
 * field with a placeholder fallback. If there is no app user, every field keeps its layout
 * default.
 */
package com.obsanex.musen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obsanex.musen.R;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.view.TitleBarView;

public class PersonalDataActivity extends BaseCompatActivity {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    private HttpRequest httpRequest;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void Init() {

        httpRequest = new HttpRequest(this);
        titlebar.addCenterTextViews("个人信息", 18, Color.WHITE);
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

        // Without a stored user nothing is filled in, so the screen shows only the title bar over
        // the layout's default text.
        if (getBaseApplication().getAppUser() != null) {
            HttpRequest.LoadingCropImage(ivHead, getBaseApplication().getAppUser().getStPicture(), R.drawable.default_head);
            tvNickname.setText(TextUtils.isEmpty(getBaseApplication().getAppUser().getStName()) ? "未设置" : getBaseApplication().getAppUser().getStName());
            // The phone number comes from getPhone() instead of the app user object.
            tvPhone.setText(TextUtils.isEmpty(getPhone()) ? "未设置" : getPhone());
            tvSchool.setText(TextUtils.isEmpty(getBaseApplication().getAppUser().getStGraduatedSchool()) ? "未设置" : getBaseApplication().getAppUser().getStGraduatedSchool());
            // An empty gender shows the placeholder, "1" shows 男, and any other non-empty value
            // shows 女.
            tvGender.setText(TextUtils.isEmpty(getBaseApplication().getAppUser().getStGender()) ? "未设置" : getBaseApplication().getAppUser().getStGender().equals("1") ? "男" : "女");
            // The age is appended to an empty string so the number shows as text; unlike the other
            // fields it has no placeholder.
            tvAge.setText(getBaseApplication().getAppUser().getStAge() + "");
            tvRegion.setText(TextUtils.isEmpty(getBaseApplication().getAppUser().getStAddress()) ? "未设置" : getBaseApplication().getAppUser().getStAddress());
        }
    }
}
