/*
 * Renders the replies under one top-level comment as single lines of styled text: the author's
 * name in blue, optionally followed by 回复 and the replied-to name in blue, then a colon and the
 * content. A voice reply whose scVoice is an http or https value shows a play control and a
 * seconds label, and its line ends after the colon without the content. TeacherDTPingJAdapter
 * builds one instance per bound row and passes in its shared PlayRecordingUtils. Both adapters
 * toggle the same static TeacherDTInfoActivity.isCancel flag, so a tap on any clip while one is
 * playing stops it.
 */
package com.obsanex.musen.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.SpannableStringUtils;
import com.obsanex.musen.R;
import com.obsanex.musen.android.activity.TeacherDTInfoActivity;
import com.obsanex.musen.android.bean.TchPJBean;
import com.obsanex.musen.utils.PlayRecordingUtils;
import com.obsanex.musen.utils.ViewHolder;

import java.util.List;

/**
 * 二级子评论
 */

public class ZiPingLunAdapter extends BaseAdapter {
    private Context context;
    private List<TchPJBean.Rows.Lists> list;
    private PlayRecordingUtils playRecordingUtils;

    public ZiPingLunAdapter(Context context, List<TchPJBean.Rows.Lists> list, PlayRecordingUtils playRecordingUtils) {
        this.context = context;
        this.list = list;
        this.playRecordingUtils = playRecordingUtils;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so a comment without replies renders an empty nested
        // list instead of throwing.
        return list == null || list.size() == 0 ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zi_pinglun_layout, null);
        }

        TextView tv_zipinglun = ViewHolder.get(convertView, R.id.tv_zipinglun);

        LinearLayout ll_Playvoice = ViewHolder.get(convertView, R.id.ll_Playvoice);
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
        final ImageView iv_horn = ViewHolder.get(convertView, R.id.iv_horn);


        // bean and list.get(position) below are the same element; a null element skips all binding
        // and gets no click listener.
        final TchPJBean.Rows.Lists bean = list.get(position);

        final String finalHttpUrl;
        String httpUrl = "";
        if (bean != null) {
            if (!TextUtils.isEmpty(list.get(position).scVoice)) {
                if (list.get(position).scVoice.startsWith("http://") || list.get(position).scVoice.startsWith("https://")) {

                    // Uses the same "<url>,<seconds>" format as the parent adapter, but the label
                    // ends in ” and a missing seconds part is only logged, so tv_time is not set.
                    String[] temp = list.get(position).scVoice.split(",");

                    try {
                        httpUrl = temp[0];
                    } catch (Exception e) {

                    }
                    try {
                        tv_time.setText(temp[1] + "”");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    ll_Playvoice.setVisibility(View.VISIBLE);

                    // The reply form needs both scReplyUuid and scReplyName; if either is empty,
                    // the line falls back to the name and a colon.
                    if (!TextUtils.isEmpty(bean.scReplyUuid) && !TextUtils.isEmpty(bean.scReplyName)) {//回复
                        // For a voice reply, scContent is left out, so the line ends after the
                        // colon and the clip stands in for the content.
                        tv_zipinglun.setText(SpannableStringUtils.getBuilder("")
                                .append(bean.scUsername).setForegroundColor(Color.parseColor("#3c9ef4"))
                                .append("\t回复\t").append(bean.scReplyName).setForegroundColor(Color.parseColor("#3c9ef4"))
                                .append(":\t").create());
                    } else {//普通
                        tv_zipinglun.setText(SpannableStringUtils.getBuilder("")
                                .append(bean.scUsername).setForegroundColor(Color.parseColor("#3c9ef4"))
                                .append(":\t").create());
                    }

                } else {

                    ll_Playvoice.setVisibility(View.GONE);


                    // A non-http scVoice is ignored and the reply renders as text, for example
                    // "<name>:\t<content>" in the plain form.
                    if (!TextUtils.isEmpty(bean.scReplyUuid) && !TextUtils.isEmpty(bean.scReplyName)) {//回复
                        tv_zipinglun.setText(SpannableStringUtils.getBuilder("")
                                .append(bean.scUsername).setForegroundColor(Color.parseColor("#3c9ef4"))
                                .append("\t回复\t").append(bean.scReplyName).setForegroundColor(Color.parseColor("#3c9ef4"))
                                .append(":\t" + bean.scContent).create());
                    } else {//普通
                        tv_zipinglun.setText(SpannableStringUtils.getBuilder("")
                                .append(bean.scUsername).setForegroundColor(Color.parseColor("#3c9ef4"))
                                .append(":\t" + bean.scContent).create());
                    }

                }
            } else {
                // With no voice at all, the rendering is the same as in the non-http branch.
                ll_Playvoice.setVisibility(View.GONE);


                if (!TextUtils.isEmpty(bean.scReplyUuid) && !TextUtils.isEmpty(bean.scReplyName)) {//回复
                    tv_zipinglun.setText(SpannableStringUtils.getBuilder("")
                            .append(bean.scUsername).setForegroundColor(Color.parseColor("#3c9ef4"))
                            .append("\t回复\t").append(bean.scReplyName).setForegroundColor(Color.parseColor("#3c9ef4"))
                            .append(":\t" + bean.scContent).create());
                } else {//普通
                    tv_zipinglun.setText(SpannableStringUtils.getBuilder("")
                            .append(bean.scUsername).setForegroundColor(Color.parseColor("#3c9ef4"))
                            .append(":\t" + bean.scContent).create());
                }
            }
            // httpUrl is empty in every branch except the http one, so the click handler below
            // does nothing there.
            finalHttpUrl = httpUrl;
            ll_Playvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(finalHttpUrl)) {
                        // This is the same static flag TeacherDTPingJAdapter uses: true means
                        // playback was started, so the tap stops it; otherwise the tap starts this
                        // clip with iv_horn.
                        if (TeacherDTInfoActivity.isCancel) {
                            TeacherDTInfoActivity.isCancel = false;
                            playRecordingUtils.stopRecording();
                            Log.e("tag", "关闭这个录音");

                        } else {
                            Log.e("tag", "播放这个录音");
                            TeacherDTInfoActivity.isCancel = true;
                            playRecordingUtils.startRecording(context, finalHttpUrl, iv_horn);
                        }
                    }
                }
            });
        }
        return convertView;
    }
}
