/*
 * Shows the teacher's home screen: a profile header filled from the app user, an unread-message
 * badge and a platform notice read from the local database, and a paged list of review requests
 * loaded from the server into a TeacherHomeAdapter. EventBus events drive most updates. A login
 * change fills or clears the header and restarts the list, a home-refresh event restarts paging at
 * page 1, and a review-draw event refreshes only the count on the my-reviews button. SpringView
 * pull-down and pull-up call onRefresh and onLoadmore, which set the shared isRefres flag and the
 * RefresCount page before each request. The response handler reads both to decide whether to
 * replace the rows or append to them.
 */
package com.obsanex.musen.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.R;
import com.obsanex.musen.android.activity.FansActivity;
import com.obsanex.musen.android.activity.MessageActivity;
import com.obsanex.musen.android.activity.PersonalDataActivity;
import com.obsanex.musen.android.activity.TeacherEvaluationDrawActivity;
import com.obsanex.musen.android.activity.TeachingWithPatActivity;
import com.obsanex.musen.android.adapter.TeacherHomeAdapter;
import com.obsanex.musen.android.bean.HomeRefreshBean;
import com.obsanex.musen.android.bean.MessageBean;
import com.obsanex.musen.android.bean.TeacherReviewDrawingBean;
import com.obsanex.musen.base.BaseFragment;
import com.obsanex.musen.busbean.MessageBusBean;
import com.obsanex.musen.busbean.ReviewDrawRefresh;
import com.obsanex.musen.busbean.UserLogin;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.utils.RefreshUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.view.FullListView;
import com.obsanex.musen.view.ImageFollowButton;
import com.obsanex.musen.view.MaterialBadgeTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

/**
 * 描述：老师端首页界面
 */
public class TeacherHomeFragment extends BaseFragment implements SpringView.OnFreshListener {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_studio_position)
    TextView tvStudioPosition;
    @BindView(R.id.tv_universities)
    TextView tvUniversities;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tv_students)
    TextView tvStudents;
    @BindView(R.id.tv_studio_xiaozhagn)
    TextView tvStudioXiaozhagn;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.bt_my_review_draw)
    ImageFollowButton btMyReviewDraw;
    @BindView(R.id.lfb_teachingwithpat)
    ImageFollowButton lfbTeachingwithpat;
    @BindView(R.id.sv_scroll)
    ScrollView svScroll;
    @BindView(R.id.fv_reviewdrawinglist)
    FullListView fvReviewdrawinglist;
    @BindView(R.id.sv_refresh)
    SpringView svRefresh;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.mtv_messagecount)
    MaterialBadgeTextView mtvMessagecount;
    @BindView(R.id.rl_mssage)
    RelativeLayout rlMssage;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    private HttpRequest httpRequest;
    @BindView(R.id.tv_no_ph)
    TextView tv_no_ph;
    /**
     * Holds the accumulated list. On a refresh it is the parsed first response; on a load-more its
     * rows grow and its page is updated. Its page and total decide whether onLoadmore asks for
     * another page.
     */
    private TeacherReviewDrawingBean teacherReviewDrawingBean;
    /**
     * Latest reply from ReviewCount(); only its record count is read, to label the my-reviews
     * button.
     */
    private TeacherReviewDrawingBean ReviewCount;
    private TeacherHomeAdapter teacherHomeAdapter;
    /**
     * True means the next list response replaces teacherReviewDrawingBean, and false means it is
     * appended to it. It starts true so that the first load replaces.
     */
    private boolean isRefres = true;
    /**
     * 1-based page number sent as the "page" parameter by both requests below.
     */
    private int RefresCount = 1;

    @Override
    protected int initContentView(View view, Bundle savedInstanceState) {
        return R.layout.fragment_teacher_home;
    }

    @Override
    protected void Init() {
        // Registers the handlers below for login, home-refresh, review-draw and message events;
        // onDestroy unregisters them.
        EventBus.getDefault().register(this);
        httpRequest = new HttpRequest(getActivity());
        svScroll.smoothScrollTo(0, 0);
        // Applies the shared refresh setup to svRefresh before this fragment becomes its listener,
        // so that pulls reach onRefresh and onLoadmore.
        RefreshUtils.Refresh(getActivity(), svRefresh);
        svRefresh.setListener(this);

        mtvMessagecount.setHighLightMode();
        // The badge stays hidden until a MessageBusBean event finds unread messages in the local
        // database.
        mtvMessagecount.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in Init. Without it the bus would keep delivering events to a
        // destroyed fragment and its views.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_head, R.id.rl_mssage, R.id.ll_fans, R.id.bt_my_review_draw, R.id.lfb_teachingwithpat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                break;
            case R.id.rl_mssage:
                //消息点击
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.ll_fans:
//                粉丝
                startActivity(new Intent(getActivity(), FansActivity.class));
                break;
            case R.id.bt_my_review_draw:
//                我的评画
                startActivity(new Intent(getActivity(), TeacherEvaluationDrawActivity.class));
                break;
            case R.id.lfb_teachingwithpat:
                startActivity(new Intent(getActivity(), TeachingWithPatActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down goes back to page 1 and drops the old list, so the response replaces the
        // rows instead of being appended.
        isRefres = true;
        RefresCount = 1;
        teacherReviewDrawingBean = null;
        getPhPictureTeacher();
    }

    @Override
    public void onLoadmore() {
        // With no list loaded yet there is no page or total to compare, so only the load animation
        // is stopped.
        if (teacherReviewDrawingBean != null) {
            int count = teacherReviewDrawingBean.getPage();
            // With page 2 and total 3, the next request asks for page 3. With page 3 and total 3,
            // it shows the no-more-data toast and stops the animation.
            if (count < teacherReviewDrawingBean.getTotal()) {
                // Set only when a page is asked for, so a refresh still loading stays a refresh.
                isRefres = false;
                RefresCount = count + 1;
                getPhPictureTeacher();
            } else {
                ToastUtil.showToast(getActivity(), "没有更多数据了");
                svRefresh.onFinishFreshAndLoad();
            }
        } else {
            svRefresh.onFinishFreshAndLoad();
        }
    }

    @Subscribe
    public void onEvent(ReviewDrawRefresh data) {
        ReviewCount();
    }

    /**
     * Posts to the same endpoint as getPhPictureTeacher but without the "type" parameter, using
     * the current RefresCount page. Only getRecords of the reply is used.
     */
    private void ReviewCount() {
        RequestParams params = new RequestParams(Constants.PhPictureTeacher);
        params.addBodyParameter("pptStUuid", getUid());
        params.addBodyParameter("pptType", "0");
        params.addBodyParameter("page", RefresCount + "");
        httpRequest.HttpPOST(params, new HttpGetPostCommonCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onMessageRequest(String data) {
                ReviewCount = FastJsonUtils.getPerson(data, TeacherReviewDrawingBean.class);
                // Five records give "我的评画(5)". A zero count or an unparsed reply leaves the plain
                // label.
                if (ReviewCount != null) {
                    if (ReviewCount.getRecords() == 0) {
                        btMyReviewDraw.setText("我的评画");
                    } else {
                        btMyReviewDraw.setText("我的评画(" + ReviewCount.getRecords() + ")");
                    }
                } else {
                    btMyReviewDraw.setText("我的评画");
                }
            }

            @Override
            public void onMessageCode(String data) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 老师点评列表
     */
    private void getPhPictureTeacher() {
        // Requests page RefresCount of the teacher's review list. Whether the reply replaces
        // teacherReviewDrawingBean or extends it depends on isRefres at the time the reply
        // arrives.
        RequestParams params = new RequestParams(Constants.PhPictureTeacher);
        params.addBodyParameter("type", "0");
        params.addBodyParameter("pptStUuid", getUid());
        params.addBodyParameter("pptType", "0");
        params.addBodyParameter("page", RefresCount + "");
        httpRequest.HttpPOST(params, new HttpGetPostCommonCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onMessageRequest(String data) {
                // On a refresh the parsed reply becomes the whole list; it is null if the reply
                // does not parse.
                if (isRefres) {
                    teacherReviewDrawingBean = null;
                    teacherReviewDrawingBean = FastJsonUtils.getPerson(data, TeacherReviewDrawingBean.class);
                } else {
                    TeacherReviewDrawingBean temp = FastJsonUtils.getPerson(data, TeacherReviewDrawingBean.class);
                    // Appends only when both the new reply and the existing list are present.
                    // Otherwise the list and its page stay unchanged, so the next load-more asks
                    // for the same page again.
                    if (temp != null && temp.getRows() != null && teacherReviewDrawingBean != null) {
                        teacherReviewDrawingBean.setPage(temp.getPage());
                        teacherReviewDrawingBean.getRows().addAll(temp.getRows());
                    }
                }
                // The empty-state text replaces the list when there is no list, no rows, or zero
                // rows.
                if (teacherReviewDrawingBean != null && teacherReviewDrawingBean.getRows() != null && teacherReviewDrawingBean.getRows().size() > 0) {
                    fvReviewdrawinglist.setVisibility(View.VISIBLE);
                    tv_no_ph.setVisibility(View.GONE);
                } else {
                    fvReviewdrawinglist.setVisibility(View.GONE);
                    tv_no_ph.setVisibility(View.VISIBLE);
                }
                if (teacherReviewDrawingBean != null && teacherReviewDrawingBean.getRows() != null) {
                    // The adapter is built once, from the first rows. Later responses pass it the
                    // accumulated rows and then notify it.
                    if (teacherHomeAdapter == null) {
                        teacherHomeAdapter = new TeacherHomeAdapter(getActivity(), teacherReviewDrawingBean.getRows());
                        fvReviewdrawinglist.setAdapter(teacherHomeAdapter);
                    } else {
                        teacherHomeAdapter.setRows(teacherReviewDrawingBean.getRows());
                        teacherHomeAdapter.notifyDataSetChanged();
                    }
                }
                // Each list load is followed by a refresh of the button's record count.
                ReviewCount();
            }

            @Override
            public void onMessageCode(String data) {

            }

            @Override
            public void onFinish() {
                // Stops the refresh or load animation once the request ends, skipping this if
                // svRefresh is already null.
                if (svRefresh != null) {
                    svRefresh.onFinishFreshAndLoad();
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(UserLogin data) {
        // When logged in, the header comes from the app user, and an empty duties value shows
        // "未设置".
        if (getHSDbManager().ISUserLogin()) {
            HttpRequest.LoadingCropImage(ivHead, getBaseApplication().getAppUser().getStPicture(), R.drawable.default_head);
            tvName.setText(getBaseApplication().getAppUser().getStName());
            tvStudioXiaozhagn.setText(TextUtils.isEmpty(getBaseApplication().getAppUser().getStDuties()) ? "未设置" : getBaseApplication().getAppUser().getStDuties());
            // The studio name is shown followed by a colon.
            tvStudioPosition.setText(getBaseApplication().getAppUser().getStSiName() + ":");
            tvUniversities.setText("毕业院校：" + getBaseApplication().getAppUser().getStGraduatedSchool());
            tvStudents.setText(getBaseApplication().getAppUser().getStThumbsUpCount() + "");
            tvFans.setText(getBaseApplication().getAppUser().getStFansNumber() + "");
            tvFirst.setText(getBaseApplication().getAppUser().getStOnlineCounselingNumber() + "");
            getPhPictureTeacher();
        } else {
            ivHead.setImageResource(R.drawable.default_head);
            tvName.setText("未设置");
            tvStudioXiaozhagn.setText("未设置");
            tvStudioPosition.setText("未设置");
            tvUniversities.setText("未设置");
            tvStudents.setText("0");
            tvFans.setText("0");
            tvFirst.setText("0");
            mtvMessagecount.setVisibility(View.GONE);
            // On logout the rows held for the earlier user are cleared in place.
            if (teacherReviewDrawingBean != null && teacherReviewDrawingBean.getRows() != null) {
                teacherReviewDrawingBean.getRows().clear();
            }
            btMyReviewDraw.setText("我的评画");
        }
        // Whether logged in or not, this ends by running the home-refresh handler, which restarts
        // the list at page 1.
        onEventMainThread(new HomeRefreshBean());
    }

    @Subscribe
    public void onEventMainThread(HomeRefreshBean data) {
        // Same reset as onRefresh, so the response replaces the list.
        isRefres = true;
        RefresCount = 1;
        teacherReviewDrawingBean = null;
        getPhPictureTeacher();
    }

    /**
     * 消息刷新
     */
    @Subscribe
    public void onEventMainThread(MessageBusBean data) {
        // Reads the local database. The badge shows when the unread count is non-zero, and the
        // notice shows when the platform message text is non-empty. A logged-out user sees
        // neither.
        if (getHSDbManager() != null) {
            if (getHSDbManager().ISUserLogin()) {
                if (getHSDbManager().SelectUnreadMessage() != 0) {
                    mtvMessagecount.setVisibility(View.VISIBLE);
                } else {
                    mtvMessagecount.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(getHSDbManager().SelectplatformMessage())) {
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText("消息:" + getHSDbManager().SelectplatformMessage());
                } else {
                    tvMessage.setVisibility(View.GONE);
                }
            } else {
                mtvMessagecount.setVisibility(View.GONE);
                tvMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the messages for the current user with its own HttpRequest and shows the first
     * message's content in the notice line.
     */
    private void getMessage() {
        RequestParams params = new RequestParams(Constants.Message);
        params.addBodyParameter("smJsUuid", getUid());
        new HttpRequest(getActivity()).HttpPOST(params, new HttpGetPostCommonCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onMessageRequest(String data) {
                List<MessageBean> messageBeen = FastJsonUtils.getPersonList(data, MessageBean.class);
                // A null list leaves the notice as it was.
                if (messageBeen != null) {
                    // An empty list makes get(0) throw, and the catch then hides the notice.
                    try {
                        if (!TextUtils.isEmpty(messageBeen.get(0).getSmContent())) {
                            tvMessage.setText("消息:" + messageBeen.get(0).getSmContent());
                            tvMessage.setVisibility(View.VISIBLE);
                        } else {
                            tvMessage.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        tvMessage.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onMessageCode(String data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
