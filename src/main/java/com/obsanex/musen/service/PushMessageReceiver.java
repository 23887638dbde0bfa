/*
 * Stores each received custom push message as an unread MessageBean for the user who is logged in
 * when it arrives.
 */
package com.obsanex.musen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.obsanex.musen.app.BaseApplication;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.db.bean.MessageBean;
import com.obsanex.musen.utils.FastJsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 极光推送自定义消息接收：把推来的消息存为当前登录老师的一条未读消息（UMessage表），
 * SaveMessage发出MessageBusBean，首页角标和平台消息随之刷新，消息界面按时间倒序列出。
 * EXTRA_MESSAGE是消息内容；EXTRA_EXTRA是JSON，带消息类型和来源id，
 * 如 {"messageType":1,"messageSourceId":"动态id"}（类型见MessageBean）。
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 广播在主线程回调，SaveMessage也就在主线程发出MessageBusBean
        MessageBean messageBean = FastJsonUtils.getPerson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), MessageBean.class);
        if (messageBean == null) {
            // 没有附加字段的消息只有内容
            messageBean = new MessageBean();
        }
        // The application object must be a BaseApplication, or this cast throws.
        HSDbManager hsDbManager = ((BaseApplication) context.getApplicationContext()).getHSDbManager();
        // These four setters run after parsing, so they replace any UUID, content, time or read
        // value that came in the JSON.
        messageBean.setUUID(hsDbManager.getUserUUID());
        messageBean.setMessageContent(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        // 与服务器时间同一格式，按字符串排序即按时间排序
        messageBean.setMessageTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        messageBean.setIsread(false);
        hsDbManager.SaveMessage(messageBean);
    }
}
