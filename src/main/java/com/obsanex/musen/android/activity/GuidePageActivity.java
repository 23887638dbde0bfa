/*
 * Shows a swipeable series of guide images and, once the last page is fully in view, reveals a
 * start button that stores the "ispage" preference and opens BaseTeacherHomeActivity. Init builds
 * one ImageView per drawable and passes the list to the pager adapter. The page-change listener
 * tracks the current page, shows or hides the button and sets canJump. Taps on imgStart have two
 * paths: the @OnClick method, and a listener set while the last page is in view. Each path stores
 * a different "ispage" value.
 */
package com.obsanex.musen.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsanex.musen.R;
import com.obsanex.musen.android.adapter.GuidePageAdapters;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseCompatActivity {
    @BindView(R.id.guide_page)
    ViewPager guidePage;
    @BindView(R.id.img_start)
    ImageButton imgStart;
    private List<ImageView> imagelist;
    private GuidePageAdapters guidePageAdapters;
    /**
     * Index of the final guide page, compared against pager positions to detect that the user has
     * reached the end.
     */
    private int lastIndex;
    private int curPosition;                //当前位置
    private boolean canJump;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void Init() {
        // Two drawables here, so lastIndex ends up 1.
        int[] resid = new int[]{
                R.drawable.page1,
                R.drawable.page2,
        };
        imagelist = new ArrayList<>();
        for (int i = 0; i < resid.length; i++) {
            ImageView img = new ImageView(this);
            img.setBackgroundResource(resid[i]);
            imagelist.add(img);
        }
        lastIndex = resid.length - 1;
        guidePageAdapters = new GuidePageAdapters(this, imagelist);
        guidePage.setAdapter(guidePageAdapters);
        // changeListener is a field initialised when the activity is constructed, so it is already
        // set when Init runs.
        guidePage.setOnPageChangeListener(changeListener);


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * ViewPager滑动监听器
     */
    private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            curPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Zero offset in both forms means the last page is settled exactly. This callback can
            // fire repeatedly, so the animation and listener are applied again each time it does.
            if (position == lastIndex && positionOffset == 0f
                    && positionOffsetPixels == 0) {
                imgStart.setVisibility(View.VISIBLE);
                imgStart.startAnimation(AnimationUtils.loadAnimation(
                        GuidePageActivity.this, R.anim.first_time_in_anim));
                // Setting a listener here replaces the one the binding attached for the @OnClick
                // method, so taps then store "ok" instead of running onClick.
                imgStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferenceUtils.put(GuidePageActivity.this, "ispage", "ok");
                        startActivity(new Intent(GuidePageActivity.this, BaseTeacherHomeActivity.class));
                        finish();
                    }
                });
            } else {
                imgStart.setVisibility(View.INVISIBLE);
                // Leaving the last page removes the tap listener, so neither click path stays
                // attached until the last page is reached again.
                imgStart.setOnClickListener(null);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // True only while a drag is in progress on the last page, for example position 1 of 2;
            // settling or going idle sets it back to false.
            canJump = state == ViewPager.SCROLL_STATE_DRAGGING
                    && curPosition == lastIndex;
        }
    };


    @OnClick(R.id.img_start)
    public void onClick() {//如果是最后一页并且滑动了，跳转到主页面
        // Nothing happens unless canJump is set, and clearing it afterwards stops a second tap
        // from starting the next screen again.
        if (canJump) {
            SharedPreferenceUtils.put(this, "ispage", "");
            startActivity(new Intent(this, BaseTeacherHomeActivity.class));
            finish();
            canJump = false;
        }
    }
}
