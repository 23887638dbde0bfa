/*
 * Fills each row of a teacher post list from a list of TeacherDtBean.RowsBean, reusing row views
 * through a ButterKnife-bound ViewHolder kept in each view's tag. getView sets the text, the voice
 * button state, either a video cover or an image grid, and the like summary. It then attaches
 * click handlers that open TeacherDTInfoActivity for the row's post, toggle voice playback through
 * the shared PlayRecordingUtils, post a like request on EventBus, or confirm and send a delete.
 * Only a successful delete reply changes the list, inside deleteDynamic. The context must be a
 * BaseCompatActivity, because the like and delete paths cast it to one.
 */
package com.obsanex.musen.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obsanex.musen.R;
import com.obsanex.musen.android.activity.TeacherDTInfoActivity;
import com.obsanex.musen.android.activity.TeachingWithPatActivity;
import com.obsanex.musen.android.bean.TeacherDTDZBean;
import com.obsanex.musen.android.bean.TeacherDtBean;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.busbean.WithPatBusBean;
import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.dialog.PromptDialog;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.utils.PlayRecordingUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.view.FullGridView;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class TeacherDTAdapter extends BaseAdapter {
    private String uid;
    private Context context;
    /**
     * Player shared by all rows; each row's voice button either starts it or stops it.
     */
    private PlayRecordingUtils playRecordingUtils;
    /**
     * Backing list, used as passed in: getTeacherDtBeen hands out this same instance and
     * deleteDynamic removes entries from it.
     */
    private List<TeacherDtBean.RowsBean> teacherDtBeen;
    /**
     * Reassigned every time an image row is bound, so it only ever refers to the grid adapter of
     * the most recently bound row.
     */
    private TeacherDTPicAdapter picAdapter;

    public TeacherDTAdapter(Context context, String uid, PlayRecordingUtils playRecordingUtils, List<TeacherDtBean.RowsBean> teacherDtBeen) {
        this.uid = uid;
        this.context = context;
        this.playRecordingUtils = playRecordingUtils;
        this.teacherDtBeen = teacherDtBeen;
    }

    @Override
    public int getCount() {
        return teacherDtBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return teacherDtBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so every id after a deleted row shifts down by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated only when the list offers no recycled view; otherwise the holder
        // stored in the tag is reused. That reuse is why every branch below resets state the row
        // may carry over from another post.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_dt_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvContent.setText(teacherDtBeen.get(position).getStdCharacter());
        // The duration is shown with a trailing ” mark, so a value of 12 becomes 12”.
        viewHolder.btnYuyin.setText(teacherDtBeen.get(position).getStdSecondsNumber() + "”");

        // Only the part of the creation time before the first comma is shown; a value with no
        // comma is shown whole.
        viewHolder.tvTimeDt.setText(teacherDtBeen.get(position).getStdCreatetime().split(",")[0]);

        viewHolder.tvZanNum.setText(teacherDtBeen.get(position).getStdThumbsUpCount() + "");
        viewHolder.tvPinglunNum.setText(teacherDtBeen.get(position).getStdCommendsnumber() + "");

        // A post with no voice clip gets the grey icon and button; the button's click handler
        // below also ignores such rows.
        if (TextUtils.isEmpty(teacherDtBeen.get(position).getStdVoice())) {
            viewHolder.ivYuyinPic.setImageResource(R.drawable.yypicgray);
            viewHolder.btnYuyin.setBackgroundResource(R.drawable.shaper_style_button_gray);
        } else {
            viewHolder.ivYuyinPic.setImageResource(R.drawable.yypic);
            viewHolder.btnYuyin.setBackgroundResource(R.drawable.shaper_style_button_blue);
        }
        // Tapping delete only opens a confirmation dialog; just the left 确定 button goes on to the
        // server request, and 取消 only closes it.
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PromptDialog promptDialog = new PromptDialog(context, PromptDialog.TYPE_BOTH);
                promptDialog.setContent("您确定要删除该动态吗？");
                promptDialog.setTitle("温馨提示");
                promptDialog.setLeftonClick("确定", new PromptDialog.LeftonClick() {
                    @Override
                    public void onClick(View v) {
                        promptDialog.dismiss();
                        // The post is removed by itself, not by its index, once the server
                        // confirms, so an earlier delete's reply cannot shift it.
                        deleteDynamic(teacherDtBeen.get(position), teacherDtBeen.get(position).getStdUuid());
                    }
                });
                promptDialog.setRightonClick("取消", new PromptDialog.RightonClick() {
                    @Override
                    public void onClick(View v) {
                        promptDialog.dismiss();
                    }
                });
                promptDialog.show();
            }
        });


        // Video posts are stored as "mp4Video,<cover image>,..."
        if (teacherDtBeen.get(position).getStdPicture().startsWith("mp4Video")) {
            // temp[1] is the cover image. If no part follows the marker, the cover shows the
            // default image, and the play area is still shown.
            final String[] temp = teacherDtBeen.get(position).getStdPicture().split(",");
            try {
                HttpRequest.LoadingScaleTypeImage(viewHolder.ivCover, temp[1], R.drawable.default_order, ImageView.ScaleType.CENTER_CROP);
            } catch (Exception e) {
                viewHolder.ivCover.setImageResource(R.drawable.default_order);
            }
            viewHolder.rlPlayview.setVisibility(View.VISIBLE);
            viewHolder.gridview.setVisibility(View.GONE);

            viewHolder.rlPlayview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TeacherDTInfoActivity.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("dtid", teacherDtBeen.get(position).getStdUuid());
                    context.startActivity(intent);
                }
            });

        } else {

            // A non-empty picture string is parsed into a list of WithPatBusBean for the image
            // grid; an empty one leaves the grid empty.
            if (!TextUtils.isEmpty(teacherDtBeen.get(position).getStdPicture())) {
                picAdapter = new TeacherDTPicAdapter(context,
                        FastJsonUtils.getPersonList(teacherDtBeen.get(position).getStdPicture(), WithPatBusBean.class));
                viewHolder.gridview.setAdapter(picAdapter);
            } else {
                // Clearing the adapter stops a recycled row from still showing another post's
                // images.
                viewHolder.gridview.setAdapter(null);
            }

            // Both visibilities are set in each branch, so a recycled row switches fully between
            // the video layout and the image layout.
            viewHolder.rlPlayview.setVisibility(View.GONE);
            viewHolder.gridview.setVisibility(View.VISIBLE);
        }

        // The whole row, the text and the comment area each open the detail screen for this post
        // at index 0, the same as the video area above.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherDTInfoActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("dtid", teacherDtBeen.get(position).getStdUuid());
                context.startActivity(intent);
            }
        });
        final int isdtdz = teacherDtBeen.get(position).getIsThumbs();

        // A grid cell is the only target that passes its own cell position as the index, so
        // tapping the third image sends 2.
        viewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                Intent intent = new Intent(context, TeacherDTInfoActivity.class);
                intent.putExtra("index", positions);
                intent.putExtra("dtid", teacherDtBeen.get(position).getStdUuid());
                context.startActivity(intent);

            }
        });
        // An isThumbs value of 1 selects the highlighted like icon; any other value selects the
        // plain one.
        if (isdtdz == 1) {
            viewHolder.tvZanNum.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.zanxzsm, 0, 0, 0);
        } else {
            viewHolder.tvZanNum.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.dtz, 0, 0, 0);
        }
        // The like line depends on the count. Below 1 it invites a like; from 1 to 3 it shows the
        // names followed by 点赞. Above 3 it shows the names, 等, the count and 人点赞, so a count of 5
        // gives the names then 等5人点赞.
        if (teacherDtBeen.get(position).getStdThumbsUpCount() < 1) {
            viewHolder.tvZanName.setText("还没有人点过赞哦，快来点赞吧!");
        } else if (teacherDtBeen.get(position).getStdThumbsUpCount() > 0 && teacherDtBeen.get(position).getStdThumbsUpCount() < 4) {
            viewHolder.tvZanName.setText(teacherDtBeen.get(position).getStdThumbsNames() + "点赞");
        } else if (teacherDtBeen.get(position).getStdThumbsUpCount() > 3) {
            viewHolder.tvZanName.setText(teacherDtBeen.get(position).getStdThumbsNames() + "等" + teacherDtBeen.get(position).getStdThumbsUpCount() + "人点赞");
        }

        viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TeacherDTInfoActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("dtid", teacherDtBeen.get(position).getStdUuid());
                context.startActivity(intent);
            }
        });


        viewHolder.llPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TeacherDTInfoActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("dtid", teacherDtBeen.get(position).getStdUuid());
                context.startActivity(intent);
            }
        });

        // A final copy lets the click handler pass this row's voice icon to the player.
        final ViewHolder holder = viewHolder;
        viewHolder.btnYuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The playing state is the static TeachingWithPatActivity.isCancel, a single flag
                // for every row. While it is set, any voice button stops playback instead of
                // starting its own clip. While it is clear, this row's clip starts and the flag is
                // set.
                if (!TextUtils.isEmpty(teacherDtBeen.get(position).getStdVoice())) {
                    if (TeachingWithPatActivity.isCancel) {
                        TeachingWithPatActivity.isCancel = false;
                        playRecordingUtils.stopRecording();
                    } else {
                        TeachingWithPatActivity.isCancel = true;
                        playRecordingUtils.startRecording(context, teacherDtBeen.get(position).getStdVoice(), holder.ivYuyinPic);
                    }
                }
            }
        });

        // The like is not sent from here. When the user is logged in, the post id, current like
        // flag, count, names and row position are posted on EventBus with code 125 for a
        // subscriber; otherwise the login flow starts.
        viewHolder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((BaseCompatActivity) context).getHSDbManager();
                if (HSDbManager.ISUserLogin()) {
                    TeacherDTDZBean dtdzBean = new TeacherDTDZBean();
                    dtdzBean.setCode(125);
                    dtdzBean.setStdUuid(teacherDtBeen.get(position).getStdUuid());
                    dtdzBean.setIsThumbs(teacherDtBeen.get(position).getIsThumbs());
                    dtdzBean.setStdThumbsUpCount(teacherDtBeen.get(position).getStdThumbsUpCount());
                    dtdzBean.setStdThumbsNames(teacherDtBeen.get(position).getStdThumbsNames());
                    dtdzBean.setPosition(position);
                    EventBus.getDefault().post(dtdzBean);
                } else {
                    ((BaseCompatActivity) context).goUserLogin();
                }
            }
        });

        return convertView;
    }


    /**
     * Returns the adapter's own list, so edits made through it show up after notifyDataSetChanged.
     */
    public List<TeacherDtBean.RowsBean> getTeacherDtBeen() {
        return teacherDtBeen;
    }

    /**
     * Replaces the backing list without refreshing it; callers must call notifyDataSetChanged
     * afterwards for the list to redraw.
     */
    public void setTeacherDtBeen(List<TeacherDtBean.RowsBean> teacherDtBeen) {
        this.teacherDtBeen = teacherDtBeen;
    }

    class ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.rl_playview)
        PercentRelativeLayout rlPlayview;
        @BindView(R.id.gridview)
        FullGridView gridview;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_yuyin_pic)
        ImageView ivYuyinPic;
        @BindView(R.id.btn_yuyin)
        TextView btnYuyin;
        @BindView(R.id.tv_time_dt)
        TextView tvTimeDt;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_zan_name)
        TextView tvZanName;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_zan)
        LinearLayout llZan;
        @BindView(R.id.tv_pinglun_num)
        TextView tvPinglunNum;
        @BindView(R.id.ll_pinglun)
        LinearLayout llPinglun;

        /**
         * ButterKnife.bind fills the annotated fields through
         * TeacherDTAdapter$ViewHolder_ViewBinding, which throws if any of the ids is missing from
         * the row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends stdUuid to the delete endpoint, with a progress dialog shown from onStart until
     * onFinish. A success reply removes the row and redraws the list; a reply routed to
     * onMessageCode only shows a failure toast and leaves the list unchanged.
     */
    private void deleteDynamic(final TeacherDtBean.RowsBean row, String stdUuid) {
        RequestParams params = new RequestParams(Constants.deleteDynamic);
        params.addBodyParameter("stdUuid", stdUuid);
        new HttpRequest(context).HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                ((BaseCompatActivity) context).showProgressDialog("删除中");
            }

            @Override
            public void onMessageRequest(String request) {
                // remove(Object) matches by equals, and if the entry is already gone the list
                // stays as it is.
                teacherDtBeen.remove(row);
                notifyDataSetChanged();
                ToastUtil.showToast(context, "删除成功");
            }

            @Override
            public void onMessageCode(String code) {
                ToastUtil.showToast(context, "删除失败");
            }

            @Override
            public void onFinish() {
                ((BaseCompatActivity) context).dismissProgressDialog();
            }
        });
    }
}
