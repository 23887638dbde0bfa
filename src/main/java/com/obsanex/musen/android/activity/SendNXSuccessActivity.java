/*
 * Shows the current user's reward history as a list together with the running total of swrNumber.
 * Init builds the title bar, starts a POST request keyed by getUid(), and then creates the list
 * and its adapter. The response callback sums the amounts into nxballnum, shows the total and
 * hands the records to the adapter. Error codes show the adapter's load-more failure view, and
 * footers are removed and the progress dialog dismissed after either outcome.
 */
package com.obsanex.musen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obsanex.musen.R;
import com.obsanex.musen.android.adapter.TSendNxSuccessAdapter;
import com.obsanex.musen.android.bean.SendNxHistoryBean;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.view.DividerLine;
import com.obsanex.musen.view.TitleBarView;

import java.util.List;

import org.xutils.http.RequestParams;

public class SendNXSuccessActivity extends BaseCompatActivity {


    @BindView(R.id.titile_bar)
    TitleBarView titileBar;
    @BindView(R.id.tv_nx_allnum)
    TextView tvNxAllnum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Total of swrNumber; it starts at 0 and is only ever added to in onMessageRequest.
     */
    private int nxballnum;
    private String nxnum;
    private String teachername;
    private TSendNxSuccessAdapter mAdapter;
    private String head;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_send_nx_success;
    }

    @Override
    protected void Init() {
        // The request is started before initRecyclerView creates mAdapter, which the callbacks
        // below use.
        titlebar();
        //历史打赏记录
        sendnxhistory(getUid());
        initRecyclerView();


    }

    private void initRecyclerView() {
        //列表设置
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //设置分隔线
        DividerLine dividerLine = new DividerLine();
        dividerLine.setColor(Color.parseColor("#F4F4F4"));
        dividerLine.setSize(1);
        recyclerView.addItemDecoration(dividerLine);
        //设置适配器
        if (mAdapter == null) {
            // The adapter starts with no data; records arrive through setNewData once the response
            // is parsed.
            mAdapter = new TSendNxSuccessAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * 打赏记录
     *
     * @param swrStUuid
     */
    private void sendnxhistory(String swrStUuid) {
        RequestParams params = new RequestParams(Constants.SEND_NX_HISTORY);
        params.addBodyParameter("swrStUuid", swrStUuid);
        new HttpRequest(this).HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                showProgressDialog("加载中...");
            }

            @Override
            public void onMessageRequest(String result) {
                List<SendNxHistoryBean> res = FastJsonUtils.getPersonList(result, SendNxHistoryBean.class);
                // The null check in the loop condition means a null result leaves the total at 0;
                // records of 5, 10 and 2 give 17.
                for (int i = 0; res != null && i < res.size(); i++) {
                    nxballnum += res.get(i).swrNumber;
                }
                // The total is shown even when the list is null, in which case it reads 0.
                tvNxAllnum.setText(nxballnum + "");
                if (res != null) {
                    mAdapter.setNewData(res);
                }


            }

            @Override
            public void onMessageCode(String s) {
                // An error code shows the adapter's failure view in place of the list.
                mAdapter.showLoadMoreFailedView();
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, clearing footers and the dialog shown in onStart.
                mAdapter.removeAllFooterView();
                dismissProgressDialog();
            }
        });
    }

    private void titlebar() {
        titileBar.addCenterTextViews("我的彩豆", 18, Color.WHITE);
        titileBar.addLeftTextImageViews(R.drawable.back_white);
        titileBar.setTitleBarBackgroundColor(getResources().getColor(
                R.color.colorPrimary));
        titileBar.setOnTitleBarClickListener(new TitleBarView.onTitleBarClickListener() {

            @Override
            public void left(View v) {
                finish();
            }

            @Override
            public void center(View v) {

            }

            @Override
            public void right(View v) {

            }
        });

    }

}
