/*
 * Lists stored messages, showing each one's content, time, an unread badge and an icon chosen by
 * message type. Tapping a row first marks an unread message as read, both in memory and through
 * the hosting activity's database manager, and redraws the list so the badge goes away. It then
 * opens a screen picked from the message type. The click path casts the context to
 * BaseCompatActivity, so the adapter must be created with such an activity.
 */
package com.obsanex.musen.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsanex.musen.R;
import com.obsanex.musen.android.activity.SendNXSuccessActivity;
import com.obsanex.musen.android.activity.TeacherDTInfoActivity;
import com.obsanex.musen.android.activity.TeacherEvaluationDrawActivity;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.db.bean.MessageBean;
import com.obsanex.musen.utils.ViewHolder;
import com.obsanex.musen.view.MaterialBadgeTextView;

import java.util.List;

/**
 * 消息界面适配器
 */

public class MessageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; the click handler changes the read flag on these same objects.
     */
    private List<MessageBean> messageBeen;

    public List<MessageBean> getMessageBeen() {
        return messageBeen;
    }

    public void setMessageBeen(List<MessageBean> messageBeen) {
        this.messageBeen = messageBeen;
    }

    public MessageAdapter(Context context, List<MessageBean> messageBeen) {
        this.context = context;
        this.messageBeen = messageBeen;
    }

    @Override
    public int getCount() {
        return messageBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return messageBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_message,null);
        }

        TextView tvMessageTime = ViewHolder.get(convertView,R.id.tv_message_time);

        TextView tvMessageContent = ViewHolder.get(convertView,R.id.tv_message_content);

        ImageView iv_message_ico = ViewHolder.get(convertView,R.id.iv_message_ico);

        TextView tv_message_prompt = ViewHolder.get(convertView,R.id.tv_message_prompt);

        // Empty or null content shows the "no content" text, while an empty time shows blank.
        tvMessageContent.setText(TextUtils.isEmpty(messageBeen.get(position).getMessageContent()) ? "没有内容" : messageBeen.get(position).getMessageContent());

        tvMessageTime.setText(TextUtils.isEmpty(messageBeen.get(position).getMessageTime()) ? "" :  messageBeen.get(position).getMessageTime());

        MaterialBadgeTextView dian = ViewHolder.get(convertView,R.id.dian);
        dian.setHighLightMode();
        // Both branches set visibility, because a recycled view may still show the badge from an
        // earlier row.
        if (messageBeen.get(position).isread()){
            dian.setVisibility(View.GONE);
        }else{
            dian.setVisibility(View.VISIBLE);
        }
        // Type 9 gets the platform icon and label; every other type is shown as a system notice.
        if(messageBeen.get(position).getMessageType()==9){
            iv_message_ico.setImageResource(R.drawable.img_platform_mesg);
            tv_message_prompt.setText("平台消息");
        }else{
            iv_message_ico.setImageResource(R.drawable.img_system_mesg);
            tv_message_prompt.setText("系统通知");
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unread messages cause a database write, so tapping a read message again
                // does not write again.
                if (!messageBeen.get(position).isread()){
                    messageBeen.get(position).setIsread(true);

                    ((BaseCompatActivity)context).getHSDbManager().UPTagHasRead(messageBeen.get(position).getId());
                    // Redraws so that the badge for this row is hidden by the branch above.
                    notifyDataSetChanged();
                }

                // Types 1, 3 and 8 open the drawing-topic details with the source id as "dtid".
                // Type 4 opens the send-success screen and 6 opens the evaluation task list. Any
                // other type is only marked read.
                switch (messageBeen.get(position).getMessageType()){
                    case 1:
                    case 3:
                    case 8:
                        //去画题详情
                        context.startActivity(new Intent(context, TeacherDTInfoActivity.class)
                                .putExtra("dtid",messageBeen.get(position).getMessageSourceId()));
                        break;
                    case 4:
                        //去发送成功界面
                        context.startActivity(new Intent(context, SendNXSuccessActivity.class));
                        break;
                    case 6:
                        //去老师评画任务
                        context.startActivity(new Intent(context, TeacherEvaluationDrawActivity.class));
                        break;
                }
            }
        });

        return convertView;
    }
}
