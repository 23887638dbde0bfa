/*
 * Shows a paged list of teacher posts with pull-to-refresh and load-more, and toggles likes on
 * single posts. Init registers for EventBus events, sets up the title bar and loads page 1 through
 * teacherDtlist. That method either replaces or extends teacherDtBean and hands its rows to the
 * adapter. A TeacherDTDZBean event with code 125 starts the like chain: getDTINFO type 0 reads the
 * current like state, DTDZ sends the toggle, and getDTINFO type 1 redraws that row's count and
 * names. The static isCancel flag follows PlayStateBean events and is cleared in onStop.
 */
package com.obsanex.musen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.R;
import com.obsanex.musen.android.adapter.TeacherDTAdapter;
import com.obsanex.musen.android.bean.TeacherDTDZBean;
import com.obsanex.musen.android.bean.TeacherDtBean;
import com.obsanex.musen.android.bean.TeacherDtInfoBean;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.busbean.PlayStateBean;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.utils.PlayRecordingUtils;
import com.obsanex.musen.utils.RefreshUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.view.FullListView;
import com.obsanex.musen.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

/**
 * 教学随拍
 */

public class TeachingWithPatActivity extends BaseCompatActivity implements SpringView.OnFreshListener {

    /**
     * Set from each non-null PlayStateBean in onEvent and reset to false in onStop; because it is
     * static, one value is shared by every instance of this activity.
     */
    public static boolean isCancel = false;
    @BindView(R.id.fl_with)
    FullListView flWith;
    @BindView(R.id.sv_refresh)
    SpringView svRefresh;
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    /**
     * Created on the first successful list response and reused after that, so later pages only
     * swap in the row list and notify.
     */
    private TeacherDTAdapter mAdapter;
    private PlayRecordingUtils playRecordingUtils;
    private HttpRequest httpRequest;
    private int currentPage = 0;
    /**
     * The accumulated response, holding the page, total and growing row list; it is null from the
     * start of a refresh until its response arrives.
     */
    private TeacherDtBean teacherDtBean;
    /**
     * Read in onMessageRequest to decide whether a response replaces teacherDtBean (true) or
     * appends to it (false).
     */
    private boolean isRefres = true;
    /**
     * The 1-based page number sent as the "page" parameter; refresh resets it to 1 and load-more
     * sets it to the last page plus one.
     */
    private int RefresCount = 1;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_teaching_with_pat;
    }

    @Override
    protected void Init() {
        playRecordingUtils = new PlayRecordingUtils();
        // Paired with the unregister in onDestroy; it lets TchDTDZ and onEvent receive posted
        // events.
        EventBus.getDefault().register(this);
        httpRequest = new HttpRequest(this);
        RefreshUtils.Refresh(TeachingWithPatActivity.this, svRefresh);
        svRefresh.setListener(this);
        titlebar.addCenterTextViews("教学随拍", 18, Color.WHITE);
        titlebar.addLeftTextImageViews(R.drawable.back_white);
        titlebar.setTitleBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titlebar.setOnTitleBarClickListener(new TitleBarView.onTitleBarClickListener() {
            @Override
            public void center(View v) {

            }

            @Override
            public void left(View v) {
                finish();
            }

            @Override
            public void right(View v) {

            }
        });
        // The first load uses the field defaults, isRefres true and page 1, so it goes down the
        // replace path.
        teacherDtlist();
    }

    @Override
    public void onRefresh() {
        isRefres = true;
        RefresCount = 1;
        // Clearing the bean means a load-more fired before this refresh answers only stops the
        // spinner instead of asking for a page.
        teacherDtBean = null;
        teacherDtlist();
    }

    @Override
    public void onLoadmore() {
        // The next page is derived from the last response. For example, page 2 with getTotal() 5
        // requests page 3, while page 5 with total 5 shows the no-more-data toast. Only a request
        // made here is an append, so a refresh still on its way stays a refresh.
        if (teacherDtBean != null) {
            int count = teacherDtBean.getPage();
            if (count < teacherDtBean.getTotal()) {
                isRefres = false;
                RefresCount = (count + 1);
                teacherDtlist();
            } else {
                ToastUtil.showToast(TeachingWithPatActivity.this, "没有更多数据了");
                svRefresh.onFinishFreshAndLoad();
            }
        } else {
            svRefresh.onFinishFreshAndLoad();
        }

    }


    private void teacherDtlist() {
        // Both user parameters carry the same uid, and the page comes from RefresCount as set by
        // onRefresh or onLoadmore.
        RequestParams params = new RequestParams(Constants.TEACHER_DONGTAI_LIST);
        params.addBodyParameter("stdStUuid", getUid());
        params.addBodyParameter("suuuid", getUid());
        params.addBodyParameter("page", "" + RefresCount);
        new HttpRequest(this).HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                showProgressDialog("加载中...");
            }

            @Override
            public void onMessageRequest(String request) {

                // Replace path: the parsed response becomes the whole state, including its page
                // and total, which onLoadmore reads next.
                if (isRefres) {
                    teacherDtBean = null;
                    teacherDtBean = FastJsonUtils.getPerson(request, TeacherDtBean.class);
                } else {
                    TeacherDtBean temp =
                            FastJsonUtils.getPerson(request, TeacherDtBean.class);
                    // An append response with no rows changes nothing, not even the page, so the
                    // next load-more asks for the same page again.
                    if (temp.getRows() != null) {
                        teacherDtBean.setPage(temp.getPage());
                        teacherDtBean.getRows().addAll(temp.getRows());
                    }
                }
                // The adapter is built with the rows and playRecordingUtils; each later response
                // passes the current row list and refreshes the list.
                if (mAdapter == null) {
                    mAdapter = new TeacherDTAdapter(TeachingWithPatActivity.this, getUid(), playRecordingUtils, teacherDtBean.getRows());
                    flWith.setAdapter(mAdapter);
                } else {
                    mAdapter.setTeacherDtBeen(teacherDtBean.getRows());
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onMessageCode(String code) {

            }

            @Override
            public void onFinish() {
                // Runs for both refresh and load-more, so either kind of spinner is stopped
                // whether the request succeeded or not.
                if (svRefresh != null)
                    svRefresh.onFinishFreshAndLoad();
                dismissProgressDialog();
            }
        });
    }

    private String dtid;
    private String isdtdzname;
    private int isdtdz;//0未点赞1点赞
    private int isdtdznum;
    /**
     * Child index of the liked row in the list view, used after the toggle to find the row's
     * views.
     */
    private int position;

    @Subscribe
    public void TchDTDZ(TeacherDTDZBean event) {
        // Only events with code 125 start the like chain; the post id and row index are kept for
        // the later callbacks.
        if (event.getCode() == 125) {
            dtid = event.getStdUuid();
            isdtdzname = event.getStdThumbsNames();
            isdtdz = event.getIsThumbs();
            isdtdznum = event.getStdThumbsUpCount();
            position = event.getPosition();
            // Type 0 fetches the server's current like state first, so the toggle direction never
            // depends on the possibly stale isThumbs in the event.
            getDTINFO(event.getStdUuid(), 0);
        }
    }


    /**
     * b true sends suaIsdelete "False" to add a like and b false sends "True" to remove it. On
     * success the post is fetched again with type 1 to redraw the row; on an error code only a
     * toast is shown.
     */
    private void DTDZ(boolean b) {
        RequestParams params = new RequestParams(Constants.ZAN_AND_GUANZHU);
        // The liking user's id is left out when the uid is empty.
        if (!TextUtils.isEmpty(getUid()))
            params.addBodyParameter("suaSuUuid", getUid());
        params.addBodyParameter("suaAttUuid", dtid);
        if (b)
            params.addBodyParameter("suaIsdelete", "False");
        else
            params.addBodyParameter("suaIsdelete", "True");
        params.addBodyParameter("suaType", "4");
        new HttpRequest(TeachingWithPatActivity.this).HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onMessageRequest(String request) {
                getDTINFO(dtid, 1);
            }

            @Override
            public void onMessageCode(String code) {
                ToastUtil.showToast(TeachingWithPatActivity.this, "操作失败");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Type 0 uses the fetched state to call DTDZ; any other type writes the fetched count, icon
     * and names into the row at position.
     */
    private void getDTINFO(String stdUuid, final int type) {
        RequestParams params = new RequestParams(Constants.TEACHER_DONGTAI_INFO);
        params.addBodyParameter("stdUuid", stdUuid);
        params.addBodyParameter("suuuid", getUid());
        new HttpRequest(this).HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                showProgressDialog("加载中");
            }

            @Override
            public void onMessageRequest(String request) {

                TeacherDtInfoBean dtInfoBean = FastJsonUtils.getPerson(request, TeacherDtInfoBean.class);
                if (type == 0) {
                    isdtdz = dtInfoBean.getIsThumbs();
                    // isThumbs 0 means the user has not liked the post yet, so a like is sent; any
                    // other value sends an unlike.
                    if (isdtdz == 0)//点赞
                        DTDZ(true);
                    else//取消点赞
                        DTDZ(false);
                } else {

                    // If the list has no child at that index, nothing on screen changes.
                    View view = flWith.getChildAt(position);
                    if (view != null) {
                        TextView tv_num = view.findViewById(R.id.tv_zan_num);
                        TextView tv_name = view.findViewById(R.id.tv_zan_name);
                        tv_num.setText(dtInfoBean.getStdThumbsUpCount() + "");
                        if (dtInfoBean.getIsThumbs() == 0)
                            tv_num.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.dtz, 0, 0, 0);
                        else
                            tv_num.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.zanxzsm, 0, 0, 0);
                        // The count picks the text: 0 shows the empty prompt, 1 to 3 show the
                        // names with 点赞, and 4 or more add 等 and the count, so 5 gives names
                        // 等5人点赞.
                        if (dtInfoBean.getStdThumbsUpCount() < 1)
                            tv_name.setText("还没有人点过赞哦，快来点赞吧!");
                        else if (dtInfoBean.getStdThumbsUpCount() > 0 && dtInfoBean.getStdThumbsUpCount() < 4)
                            tv_name.setText(dtInfoBean.getStdThumbsNames() + "点赞");
                        else if (dtInfoBean.getStdThumbsUpCount() > 3)
                            tv_name.setText(dtInfoBean.getStdThumbsNames() + "等" + dtInfoBean.getStdThumbsUpCount() + "人点赞");
                    }
                }


            }

            @Override
            public void onMessageCode(String code) {
                ToastUtil.showToast(TeachingWithPatActivity.this, "操作失败");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // playRecordingUtils follows the visible lifecycle: it gets the activity in onStart, and
        // recording is stopped in onStop.
        playRecordingUtils.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isCancel = false;
        playRecordingUtils.stopRecording();
    }


    @Subscribe
    public void onEvent(PlayStateBean event) {
        if (event != null)
            isCancel = event.isPlayState();
    }
}
