/*
 * Shows the page named by the "HttpUrl" extra in a WebView with JavaScript on. The title bar's
 * centre shows each page title as it arrives, and a progress bar follows the load. The back key
 * and the title bar's left button both step back through the WebView history before closing the
 * screen.
 */
package com.obsanex.musen.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.obsanex.musen.R;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.view.TitleBarView;

/**
 * Web
 */

public class WebActivity extends BaseCompatActivity {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.wb_webview)
    WebView wbWebview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private String httpUrl;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    protected void Init() {
        httpUrl = getIntent().getStringExtra("HttpUrl");
        // Without a URL there is nothing to show, so the screen closes before the WebView or title
        // bar are set up.
        if (TextUtils.isEmpty(httpUrl)) {
            finish();
            return;
        }
        initweb();
        titlebar.addLeftTextImageViews(R.drawable.back_white);
        titlebar.setTitleBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titlebar.setOnTitleBarClickListener(new TitleBarView.onTitleBarClickListener() {
            @Override
            public void center(View v) {

            }

            @Override
            public void left(View v) {
                // Same rule as the back key: go back in the WebView history while possible,
                // otherwise close.
                if (wbWebview.canGoBack()) {
                    wbWebview.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void right(View v) {

            }
        });
    }

    private void initweb() {
        WebSettings webSettings = wbWebview.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //是否支持缩放
        webSettings.setSupportZoom(false);
        //设置内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        //将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        //支持内容重新布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(false);

        wbWebview.loadUrl(httpUrl);
        // With a WebViewClient set, links open inside this WebView instead of in another app.
        wbWebview.setWebViewClient(new WebViewClient() {

            /**
             * resend是重新发送消息（表单），
             * dontResend是不重新发送
             */
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Delegating to super keeps the default, which does not resend the form.
                super.onFormResubmission(view, dontResend, resend);
            }
        });
        wbWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The old title is removed first so titles from earlier pages do not pile up in
                // the centre area.
                titlebar.CenterRemoveAllViews();
                titlebar.addCenterTextViews(title, 18, Color.WHITE);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Values 0 to 98 show the bar and 99 or 100 hide it, so the bar can disappear
                // before the progress value reaches 100.
                if (newProgress < 99) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                progressBar.setProgress(newProgress);

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听到返回按钮点击事件
            if (wbWebview.canGoBack()) {// 当webView不是处于第一页面时，返回上一个页面
                wbWebview.goBack();
            } else {// 当webView处于第一页面时,关闭当前页面
                finish();
            }
            return true;// 已经对back键进行了处理，消费掉该事件
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
