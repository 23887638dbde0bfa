/*
 * Binds each top-level comment row to an item view that shows the avatar, the name, the part of
 * scCreatetime before the first space, and either the text or a playable voice clip. Each row also
 * nests a ZiPingLunAdapter for that row's replies. The taps here do not act directly: ll_zzbj,
 * rl_pinglun and each nested reply post a PLbean with code 123 and pltype 0, 1 or 2 on the default
 * EventBus for a subscriber to handle. Voice playback goes through the shared PlayRecordingUtils
 * and the static TeacherDTInfoActivity.isCancel flag, which the nested adapter also flips.
 */
package com.obsanex.musen.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsanex.musen.R;
import com.obsanex.musen.android.activity.TeacherDTInfoActivity;
import com.obsanex.musen.android.bean.PLbean;
import com.obsanex.musen.android.bean.TchPJBean;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.utils.PlayRecordingUtils;
import com.obsanex.musen.utils.ViewHolder;
import com.obsanex.musen.view.FullListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeacherDTPingJAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list; it must be non-null, because getCount and getView dereference it without a
     * check.
     */
    private List<TchPJBean.Rows> rowses;

    private String uid;
    /**
     * Holds only the nested adapter built by the latest getView call, since each bind replaces it.
     */
    private ZiPingLunAdapter ziPingLunAdapter;
    private PlayRecordingUtils playRecordingUtils;

    public TeacherDTPingJAdapter(Context context, List<TchPJBean.Rows> rowses, String uid, PlayRecordingUtils playRecordingUtils) {
        this.context = context;
        this.rowses = rowses;
        this.uid = uid;
        this.playRecordingUtils = playRecordingUtils;
    }

    public List<TchPJBean.Rows> getRowses() {
        return rowses;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list view to
     * redraw.
     */
    public void setRowses(List<TchPJBean.Rows> rowses) {
        this.rowses = rowses;
    }


    @Override
    public int getCount() {
        return rowses.size();
    }

    @Override
    public Object getItem(int position) {
        return rowses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tch_pingj, null);
        }
        // A recycled convertView keeps the texts and visibilities of the row it last showed, so
        // each value this row needs must be set again on every bind.
        FullListView lvhuifupingjia = ViewHolder.get(convertView, R.id.lv_huifupinglun);
        final RelativeLayout rl_pinglun = ViewHolder.get(convertView, R.id.rl_pinglun);
        LinearLayout ll_zzbj = ViewHolder.get(convertView, R.id.ll_zzbj);

        ImageView iv_avatar = ViewHolder.get(convertView, R.id.iv_avatar);
        TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
        TextView tv_date = ViewHolder.get(convertView, R.id.tv_date);
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        LinearLayout ll_Playvoice = ViewHolder.get(convertView, R.id.ll_Playvoice);
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
        final ImageView iv_horn = ViewHolder.get(convertView, R.id.iv_horn);

        final String finalHttpUrl;
        // Stays empty unless scVoice is an http or https URL, and an empty value makes the play
        // click below do nothing.
        String httpUrl = "";


        if (rowses.get(position) != null) {
            HttpRequest.LoadingCropImage(iv_avatar, rowses.get(position).scImage, R.drawable.default_head);

            // Three cases: an empty scVoice or a non-http value shows the text, and an http or
            // https value hides the text and shows the voice player instead.
            if (!TextUtils.isEmpty(rowses.get(position).scVoice)) {
                if (rowses.get(position).scVoice.startsWith("http://") || rowses.get(position).scVoice.startsWith("https://")) {

                    // The value is expected as "<url>,<seconds>", so "<url>,12" gives url "<url>"
                    // and label "12'". temp[0] always exists after split. A missing seconds part
                    // throws, and tv_time is left empty.
                    String[] temp = rowses.get(position).scVoice.split(",");

                    try {
                        httpUrl = temp[0];
                    } catch (Exception e) {

                    }
                    try {
                        tv_time.setText(temp[1] + "\'");
                    } catch (Exception e) {
                        tv_time.setText("");

                    }

                    tv_content.setVisibility(View.GONE);
                    ll_Playvoice.setVisibility(View.VISIBLE);

                } else {

                    ll_Playvoice.setVisibility(View.GONE);
                    tv_content.setVisibility(View.VISIBLE);
                }
            } else {
                ll_Playvoice.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);
            }
            // Copied into a final local so the anonymous click listener can capture it.
            finalHttpUrl = httpUrl;
            ll_Playvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(finalHttpUrl)) {

                        // isCancel true means a clip was started and not yet stopped. A tap then
                        // stops playback instead of starting this clip, even if a different row's
                        // clip was playing, and the next tap starts it.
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


            // The text is set even when tv_content is hidden for a voice comment.
            tv_content.setText(rowses.get(position).scContent);

            // Keeps only the part before the first space, so "<day> <time>" shows "<day>";
            // scCreatetime must be non-null here.
            tv_date.setText(rowses.get(position).scCreatetime.split(" ")[0]);
            tv_name.setText(rowses.get(position).scUsername);
        }

        ll_zzbj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pltype 0 carries no comment id or name, only the code.
                PLbean PLbean = new PLbean();
                PLbean.setCode(123);
                PLbean.setPltype(0);
                EventBus.getDefault().post(PLbean);

            }
        });
        //评论
        rl_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // pltype 1 targets this top-level comment by its scUuid and author name.
                PLbean PLbean = new PLbean();
                PLbean.setCode(123);
                PLbean.setPltype(1);
                PLbean.setPlid(rowses.get(position).scUuid);
                PLbean.setPlname(rowses.get(position).scUsername);
                EventBus.getDefault().post(PLbean);
            }
        });
        if (rowses.get(position) != null) {
            // A new nested adapter is built on every bind, so a recycled FullListView shows this
            // row's lists instead of the previous row's replies.
            ziPingLunAdapter = new ZiPingLunAdapter(context, rowses.get(position).lists, playRecordingUtils);
            lvhuifupingjia.setAdapter(ziPingLunAdapter);
            ziPingLunAdapter.notifyDataSetChanged();
        }
        lvhuifupingjia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // pltype 2 keeps the parent comment's scUuid as plid and uses the tapped reply's
                // author as both plname and beiplname, with scUserUuid as beiplid. Index i lines
                // up because the nested adapter shows this same lists.
                PLbean PLbean = new PLbean();
                PLbean.setCode(123);
                PLbean.setPltype(2);
                PLbean.setPlid(rowses.get(position).scUuid);
                PLbean.setPlname(rowses.get(position).lists.get(i).scUsername);
                PLbean.setBeiplid(rowses.get(position).lists.get(i).scUserUuid);
                PLbean.setBeiplname(rowses.get(position).lists.get(i).scUsername);
                EventBus.getDefault().post(PLbean);

            }
        });
        return convertView;
    }
}
