/*
 * Lists messages read page by page from a local database, with pull-to-refresh, load-more, and a
 * title-bar action that marks everything read and reloads from page 1. getMessage is the single
 * loader. It replaces messageBeen with page RefresCount or appends that page, passes the list to
 * an adapter created on the first non-null result, and stops the SpringView spinner. The database
 * calls run directly on the calling thread, so each refresh or load-more completes before its
 * handler returns. isRefres and RefresCount decide which mode getMessage uses and must be set
 * before it is called.
 */
package com.obsanex.musen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.R;
import com.obsanex.musen.android.adapter.MessageAdapter;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.db.bean.MessageBean;
import com.obsanex.musen.utils.RefreshUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.view.TitleBarView;

import java.util.List;

public class MessageActivity extends BaseCompatActivity implements SpringView.OnFreshListener {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;

    @BindView(R.id.sp_spring)
    SpringView spSpring;
    @BindView(R.id.li_message)
    ListView liMessage;

    /**
     * Rows shown so far; null until the first page loads, or when that page comes back null.
     */
    private List<MessageBean> messageBeen;
    private MessageAdapter messageAdapter;
    private boolean isRefres = true;
    private int RefresCount = 1;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message;
    }

    @Override
    protected void Init() {
        titlebar.addCenterTextViews("消息", 18, Color.WHITE);
        titlebar.addLeftTextImageViews(R.drawable.back_white);
        titlebar.addRightTextViews("全部已读",16,Color.WHITE);
        titlebar.CenterPadding(45,0,0,0);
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
                // Marks everything read before reloading, so the reloaded first page reflects the
                // new state.
                getHSDbManager().TagHasRead();

                isRefres = true;
                RefresCount = 1;
                messageBeen = null;
                getMessage();

            }
        });


        RefreshUtils.Refresh(this, spSpring);
        spSpring.setListener(this);
        getMessage();

    }

    private void getMessage() {

        if (isRefres) {
            messageBeen = null;
            // On refresh the first page's result becomes the whole list, even if it is null.
            messageBeen = getHSDbManager().selectMessagePage(RefresCount);
        } else {
            List<MessageBean> temp = getHSDbManager().selectMessagePage(RefresCount);
            // A null page leaves the existing list unchanged.
            if (temp != null) {
                messageBeen.addAll(temp);
            }
        }
        if (messageBeen != null) {
            // The adapter is built once from the first non-null list; later loads hand it the
            // current list and notify it.
            if (messageAdapter == null) {
                messageAdapter = new MessageAdapter(this, messageBeen);
                liMessage.setAdapter(messageAdapter);
                if (spSpring != null) {
                    spSpring.onFinishFreshAndLoad();
                }
            } else {
                messageAdapter.setMessageBeen(messageBeen);
                messageAdapter.notifyDataSetChanged();
                if (spSpring != null) {
                    spSpring.onFinishFreshAndLoad();
                }
            }
        } else {
            // With no list loaded, only the spinner is stopped and the adapter is left as it was.
            if (spSpring != null) {
                spSpring.onFinishFreshAndLoad();
            }
        }
        // Runs after every load, whichever branch was taken.
        dismissProgressDialog();
    }

    @Override
    public void onRefresh() {
        isRefres = true;
        RefresCount = 1;
        messageBeen = null;
        getMessage();
    }

    @Override
    public void onLoadmore() {
        // Set before the check so that any load started here appends; a later refresh sets it back
        // to true.
        isRefres = false;
        if (messageBeen != null) {

            // MessagePage gives the page count: with RefresCount 2 and 3 pages, page 3 is loaded;
            // at 3 of 3 the no-more-data toast is shown.
            if (RefresCount < getHSDbManager().MessagePage()) {  //页数
                RefresCount++;
                getMessage();
            } else {
                ToastUtil.showToast(this, "没有更多数据了");
                spSpring.onFinishFreshAndLoad();
            }
        } else {
            spSpring.onFinishFreshAndLoad();
        }
    }

}
