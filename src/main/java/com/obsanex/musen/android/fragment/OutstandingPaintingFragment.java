/*
 * Shows a paged list of the current user's drawings inside a pull-to-refresh SpringView. isRefres
 * and RefresCount decide whether getPhPictureTeacher asks for page 1 and replaces the data, or
 * asks for the next page and appends it. onRefresh, onLoadmore and the ReviewDrawRefresh event set
 * both values before each request. The fragment registers with EventBus in Init and unregisters in
 * onDestroy.
 */
package com.obsanex.musen.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.R;
import com.obsanex.musen.android.adapter.OutstandingPaintingAdapter;
import com.obsanex.musen.android.bean.TeacherReviewDrawingBean;
import com.obsanex.musen.base.BaseFragment;
import com.obsanex.musen.busbean.ReviewDrawRefresh;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.utils.RefreshUtils;
import com.obsanex.musen.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

/**
 * 画板展示
 */
public class OutstandingPaintingFragment extends BaseFragment implements SpringView.OnFreshListener {
    @BindView(R.id.lv_outstand)
    ListView lvOutstand;
    @BindView(R.id.sv_refresh)
    SpringView svRefresh;
    private HttpRequest httpRequest;
    private OutstandingPaintingAdapter outstandingPaintingAdapter;
    /**
     * Holds every row loaded so far, plus the last page number and the total. It is null until the
     * first response and after each reset.
     */
    private TeacherReviewDrawingBean teacherReviewDrawingBean;
    private boolean isRefres = true;
    /**
     * Page number sent with the next request; it starts at 1.
     */
    private int RefresCount = 1;
    @Override
    protected int initContentView(View view, Bundle savedInstanceState) {
        return R.layout.fragment_outstandingpainting;
    }
    @Override
    protected void Init() {
        EventBus.getDefault().register(this);
        httpRequest = new HttpRequest(getActivity());
        RefreshUtils.Refresh(getActivity(), svRefresh);
        svRefresh.setListener(this);
        getPhPictureTeacher();
    }

    @Override
    public void onRefresh() {
        isRefres = true;
        RefresCount = 1;
        teacherReviewDrawingBean = null;
        getPhPictureTeacher();
    }

    @Override
    public void onLoadmore() {
        // With no data yet there is nothing to extend, so the spinner is simply closed. Example:
        // at page 2 of total 5, page 3 is requested; at page 5 of total 5, the no-more-data toast
        // is shown.
        if (teacherReviewDrawingBean != null) {
            int count = teacherReviewDrawingBean.getPage();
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

    /**
     * 获取杰出画作
     */
    private void getPhPictureTeacher() {
        RequestParams params = new RequestParams(Constants.PhPictureTeacher);
        // pptType is always sent as 0, and the page number comes from RefresCount.
        params.addBodyParameter("pptStUuid", getUid()); //获取用户id
        params.addBodyParameter("pptType", "0");
        params.addBodyParameter("page", RefresCount + "");
        httpRequest.HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onMessageRequest(String request) {
                // A refresh replaces everything with the parsed response. A later page with no
                // rows leaves the stored data unchanged, but the list is still redrawn.
                if (isRefres) {
                    teacherReviewDrawingBean = null;
                    teacherReviewDrawingBean = FastJsonUtils.getPerson(request, TeacherReviewDrawingBean.class);
                } else {
                    TeacherReviewDrawingBean temp = FastJsonUtils.getPerson(request, TeacherReviewDrawingBean.class);
                    if (temp.getRows() != null) {
                        teacherReviewDrawingBean.setPage(temp.getPage());
                        teacherReviewDrawingBean.getRows().addAll(temp.getRows());
                    }
                }
                // The adapter is built once from the first rows. Later results are pushed into it
                // with setRows and a change notification.
                if (outstandingPaintingAdapter == null) {
                    outstandingPaintingAdapter = new OutstandingPaintingAdapter(getActivity(), teacherReviewDrawingBean.getRows());
                    lvOutstand.setAdapter(outstandingPaintingAdapter);
                } else {
                    outstandingPaintingAdapter.setRows(teacherReviewDrawingBean.getRows());
                    outstandingPaintingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMessageCode(String code) {

            }

            @Override
            public void onFinish() {
                // svRefresh is null once unbind has cleared the binding, so a response that
                // arrives after that skips closing the spinner.
                if (svRefresh != null)
                    svRefresh.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ReviewDrawRefresh event) {
        isRefres = true;
        RefresCount = 1;
        teacherReviewDrawingBean = null;
        getPhPictureTeacher();
    }
}
