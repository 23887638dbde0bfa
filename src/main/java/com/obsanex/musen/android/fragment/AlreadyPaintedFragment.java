/*
 * Shows the list of reviewed drawings in a pull-to-refresh list, fetching them a page at a time
 * from the server. Init registers for EventBus events, sets up the refresh view and asks for page
 * 1; a pull, a load-more or a ReviewDrawRefresh event calls getPhPictureTeacher again. The
 * isRefres flag and RefresCount page number are shared state: the response handler reads isRefres
 * to either replace the stored bean or append the new rows to it, and one adapter is then created
 * or updated with the combined row list.
 */
package com.obsanex.musen.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.R;
import com.obsanex.musen.android.adapter.AlreadyPaintedAdapter;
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

//教师端发布资源已审画Fragment
public class AlreadyPaintedFragment extends BaseFragment implements SpringView.OnFreshListener {
    @BindView(R.id.lv_alreadypainted)
    ListView lvAlreadypainted;

    @BindView(R.id.sv_refresh)
    SpringView svRefresh;

    private AlreadyPaintedAdapter alreadyPaintedAdapter;
    private HttpRequest httpRequest;
    //请求返回的数据
    private TeacherReviewDrawingBean teacherReviewDrawingBean;
    /**
     * True means the next response replaces the stored data; false means it is appended.
     */
    private boolean isRefres = true;
    /**
     * Page number sent with the request; every reset starts again at 1.
     */
    private int RefresCount = 1;

    @Override
    protected int initContentView(View view, Bundle savedInstanceState) {
        return R.layout.fragment_alreadypainted;
    }

    @Override
    protected void Init() {
        // Paired with the unregister in onDestroy so that onEvent can receive ReviewDrawRefresh.
        EventBus.getDefault().register(this);
        httpRequest = new HttpRequest(getActivity());
        RefreshUtils.Refresh(getActivity(), svRefresh);
        svRefresh.setListener(this);
        getPhPictureTeacher();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        isRefres = true;
        RefresCount = 1;
        teacherReviewDrawingBean = null;
        getPhPictureTeacher();
    }

    /**
     * 加载跟多
     */
    @Override
    public void onLoadmore() {
        // Before the first response, or after a reset has cleared the data, there is no page count
        // to compare, so load-more only stops the spinner.
        if (teacherReviewDrawingBean != null) {
            int count = teacherReviewDrawingBean.getPage();
            if (count < teacherReviewDrawingBean.getTotal()) {
                // Set only when a page is asked for, so a refresh still loading stays a refresh.
                isRefres = false;
                // With page 2 of total 3, this requests page 3.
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


    //    教师端上课查看作品接口
    private void getPhPictureTeacher() {
        //Params是根据后台编写不同的接口而变化的    （下面）
        RequestParams params = new RequestParams(Constants.PhPictureTeacher);
        params.addBodyParameter("pptStUuid", getUid());
        params.addBodyParameter("pptType", "1");
        // The page number is sent as a string body parameter.
        params.addBodyParameter("page", "" + RefresCount);
        /**
         * 第1个参数：RequestParams是请求服务器的参数，固定格式，不用管
         * 第2个参数：这是一个接口，在接口的方法里面就可获取服务器端返回的数据的值
         */
        httpRequest.HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onMessageRequest(String result) {
                //接收到的是服务器端放回的数据json数据，（下面）
                if (isRefres) {
                    // A refresh discards everything held and keeps only this first page.
                    teacherReviewDrawingBean = null;
                    teacherReviewDrawingBean = FastJsonUtils.getPerson(result, TeacherReviewDrawingBean.class);
                } else {
                    TeacherReviewDrawingBean temp = FastJsonUtils.getPerson(result, TeacherReviewDrawingBean.class);
                    // If the new page has no rows, neither page nor the list changes, so the next
                    // load-more asks for the same page again.
                    if (temp.getRows() != null) {
                        teacherReviewDrawingBean.setPage(temp.getPage());
                        teacherReviewDrawingBean.getRows().addAll(temp.getRows());
                    }
                }

                // The adapter is built once; later replies hand it the new list and notify it
                // instead of building another.
                if (alreadyPaintedAdapter == null) {
                    alreadyPaintedAdapter = new AlreadyPaintedAdapter(getActivity(), teacherReviewDrawingBean.getRows());
                    lvAlreadypainted.setAdapter(alreadyPaintedAdapter);
                } else {
                    alreadyPaintedAdapter.setRows(teacherReviewDrawingBean.getRows());
                    alreadyPaintedAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMessageCode(String errCode) {
            }

            @Override
            public void onFinish() {
                // The binding's unbind sets svRefresh to null, so a reply arriving after that
                // skips the call.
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
    public void onEvent(ReviewDrawRefresh reviewDrawRefresh) {
        // Does the same reset as a pull-to-refresh, so the list is reloaded from page 1.
        isRefres = true;
        RefresCount = 1;
        teacherReviewDrawingBean = null;
        getPhPictureTeacher();
    }
}
