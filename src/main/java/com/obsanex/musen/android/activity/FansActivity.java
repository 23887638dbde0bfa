/*
 * Shows a paged list of fans fetched over HTTP POST, with pull-to-refresh and load-more driven by
 * a SpringView. Init sets up the title bar and the refresh view, then requests page 1. onRefresh
 * starts again from page 1, and onLoadmore asks for the next page while the last merged page is
 * below the total. The fields isRefres, RefresCount and fansBean are shared between these entry
 * points and the response callback in getFans. The callback either replaces fansBean or appends
 * new rows to it, and then hands the merged rows to a single adapter.
 */
package com.obsanex.musen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.R;
import com.obsanex.musen.android.adapter.FansAdapter;
import com.obsanex.musen.android.bean.FansBean;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.utils.RefreshUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.view.TitleBarView;

import org.xutils.http.RequestParams;

//粉丝列表
public class FansActivity extends BaseCompatActivity implements SpringView.OnFreshListener {


    @BindView(R.id.titlebar)
    TitleBarView titlebar;

    @BindView(R.id.sv_refresh)
    SpringView svRefresh;
    @BindView(R.id.lv_fans)
    ListView lvFans;

    private HttpRequest httpRequest;
    private FansAdapter fansAdapter;
    /**
     * True makes the next response replace the whole list; false makes it append to the rows
     * already shown.
     */
    private boolean isRefres = true;
    /**
     * Page number sent with the request; starts at 1 and is reset to 1 on every refresh.
     */
    private int RefresCount = 1;
    /**
     * Accumulated result across pages; its page field records the last page merged in and is what
     * onLoadmore counts from.
     */
    private FansBean fansBean;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_fans;
    }

    @Override
    protected void Init() {

        // Created before getFans is first called, since every request goes through it.
        httpRequest = new HttpRequest(this);
        titlebar.addCenterTextViews("粉丝列表", 18, Color.WHITE);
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
        RefreshUtils.Refresh(this, svRefresh);
        svRefresh.setListener(this);
        // First load runs with the initial values, isRefres true and page 1, so it behaves like a
        // refresh.
        getFans();

    }

    @Override
    public void onRefresh() {
        isRefres = true;
        RefresCount = 1;
        fansBean = null;
        getFans();
    }

    @Override
    public void onLoadmore() {
        // With no first page loaded yet, load-more has nothing to continue from and only stops the
        // spinner; the pending first page stays a refresh.
        if (fansBean != null) {
            // getTotal is compared against the page number, so it acts as a page count here: with
            // page 2 and total 5, page 3 is requested; with page 5 and total 5, the no-more-data
            // branch runs.
            int count = fansBean.getPage();
            if (count < fansBean.getTotal()) {
                isRefres = false;
                RefresCount = count + 1;
                getFans();
            } else {
                ToastUtil.showToast(this, "没有更多数据了");
                svRefresh.onFinishFreshAndLoad();
            }

        } else {
            svRefresh.onFinishFreshAndLoad();
        }


    }

    private void getFans() {
        // The request carries the current user's id, the page number and a fixed type value.
        RequestParams params = new RequestParams(Constants.Fans);
        params.addBodyParameter("suaAttUuid", getUid());
        params.addBodyParameter("page", RefresCount + "");
        params.addBodyParameter("suaType", "0");
        httpRequest.HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onMessageRequest(String Request) {

                if (isRefres) {
                    fansBean = null;
                    // On refresh the parsed response becomes the whole list, including its page
                    // and total.
                    fansBean = FastJsonUtils.getPerson(Request, FansBean.class);
                } else {
                    FansBean temp = FastJsonUtils.getPerson(Request, FansBean.class);
                    // If the new page has no rows, nothing is merged and page is not advanced, so
                    // the next load-more asks for the same page again.
                    if (temp.getRows() != null) {
                        fansBean.setPage(temp.getPage());
                        fansBean.getRows().addAll(temp.getRows());
                    }
                }

                // The adapter is built from the first response only; after that it is handed the
                // merged row list and notified to redraw.
                if (fansAdapter == null) {
                    fansAdapter = new FansAdapter(FansActivity.this, fansBean.getRows());
                    lvFans.setAdapter(fansAdapter);
                } else {
                    fansAdapter.setRows(fansBean.getRows());
                    fansAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMessageCode(String code) {

            }

            @Override
            public void onFinish() {
                // The view field can be null if the response arrives after the bindings were
                // cleared; otherwise the spinner stops once the request finishes.
                if (svRefresh != null) {
                    svRefresh.onFinishFreshAndLoad();
                }
            }
        });
    }
}
