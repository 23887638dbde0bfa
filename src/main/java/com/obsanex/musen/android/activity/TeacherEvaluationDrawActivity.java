/*
 * Shows a painting-review screen with a title bar and two swipeable tabs, one fragment per tab.
 * Init styles the title bar, makes its left control close the screen, then pairs the fragments
 * with the labels in one adapter and attaches the pager to the tab strip.
 */
package com.obsanex.musen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obsanex.musen.R;
import com.obsanex.musen.android.adapter.BaseHomeAdapter;
import com.obsanex.musen.android.fragment.AlreadyPaintedFragment;
import com.obsanex.musen.android.fragment.OutstandingPaintingFragment;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class TeacherEvaluationDrawActivity extends BaseCompatActivity {
    /**
     * Labels go by index, so the first label names the first fragment in Fmlist.
     */
    private String[] tabButtonText={"未评画","已评画"};
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.stl_evaluation)
    SlidingTabLayout stl_evaluation;
    @BindView(R.id.cvp_teacherevaluation)
    ViewPager cvpTeacherevaluation;
    private BaseHomeAdapter baseHomeAdapter;
    /**
     * Must have the same length and order as tabButtonText.
     */
    private List<Fragment> Fmlist;
    @Override
    protected int initContentView(Bundle savedInstanceState) {
        // The returned layout must hold the three bound ids, or binding throws.
        return R.layout.activity_teacher_evaluation_draw;
    }

    @Override
    protected void Init() {
        titlebar.addCenterTextViews("评画",18, Color.WHITE );
        titlebar.addLeftTextImageViews(R.drawable.back_white);
        titlebar.setTitleBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titlebar.setOnTitleBarClickListener(new TitleBarView.onTitleBarClickListener() {
            @Override
            public void left(View view) {
                finish();
            }
            // Left empty, so only the left control reacts.
            @Override
            public void right(View view) {
            }
            @Override
            public void center(View view) {
            }
        });

        Fmlist = new ArrayList<>();
        // Added at index 0, so this fragment shows under the first label.
        Fmlist.add(new OutstandingPaintingFragment());
        Fmlist.add(new AlreadyPaintedFragment());
        baseHomeAdapter=new BaseHomeAdapter(getSupportFragmentManager(),Fmlist,tabButtonText);
        cvpTeacherevaluation.setAdapter(baseHomeAdapter);
        // The tab strip reads page titles from the pager's adapter when it is attached, so the
        // adapter has to be set first.
        stl_evaluation.setViewPager(cvpTeacherevaluation);

    }

}
