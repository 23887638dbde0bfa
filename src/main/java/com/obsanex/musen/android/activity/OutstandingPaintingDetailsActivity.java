/*
 * Shows one submitted drawing with its submitter's profile and review details, loaded by the
 * drawing id passed in the "pptuuid" intent extra, and lets the user review it or return it. Init
 * registers with EventBus, builds the title bar and starts a POST request. The response callback
 * stores the parsed row in teacherReviewDrawing and fills every view from it. Both buttons read
 * that field, so they only act once the details have loaded. A ReviewDrawRefresh event closes the
 * screen, and onDestroy unregisters from EventBus.
 */
package com.obsanex.musen.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obsanex.musen.R;
import com.obsanex.musen.android.bean.TeacherReviewDrawingBean;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.busbean.ReviewDrawRefresh;
import com.obsanex.musen.dialog.ReasonReturnDialog;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class OutstandingPaintingDetailsActivity extends BaseCompatActivity {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_draw)
    ImageView ivDraw;
    @BindView(R.id.tv_labletype)
    TextView tvLabletype;
    @BindView(R.id.tv_lable_time)
    TextView tvLableTime;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.bt_reviewdraw)
    Button btReviewdraw;
    @BindView(R.id.bt_return)
    Button btReturn;
    /**
     * Drawing id read from the intent in Init and sent as the pptUuid body parameter of the
     * details request.
     */
    private String pptuuid;
    private HttpRequest httpRequest;
    /**
     * Null until a response is parsed in onMessageRequest; the button handlers read it, so before
     * loading they have nothing to work with.
     */
    private TeacherReviewDrawingBean.RowsBean teacherReviewDrawing;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_outstanding_painting_details;

    }

    @Override
    protected void Init() {
        // Registration lets onEvent receive ReviewDrawRefresh; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        pptuuid = getIntent().getStringExtra("pptuuid");
        httpRequest = new HttpRequest(this);
        titlebar.addCenterTextViews("评画", 18, Color.WHITE);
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
        // Started after the title bar is set up; the views are filled later, when the callback
        // runs.
        getPhPictureTeacher();
    }

    @OnClick({R.id.bt_reviewdraw, R.id.bt_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_reviewdraw:
                // If the details have not loaded, teacherReviewDrawing is null, the exception from
                // the next call is caught below, and the tap has no effect.
                try {
                    if (!TextUtils.isEmpty(teacherReviewDrawing.getPhpPicture())) {
                        // Opens the review screen with the drawing id, type, picture URL and
                        // pptPhpUuid, plus a fixed type of 1.
                        startActivity(new Intent(OutstandingPaintingDetailsActivity.this,
                                ColorAssignmentsActivity.class)
                                .putExtra("DrawID", teacherReviewDrawing.getPptUuid())
                                .putExtra("ImageType", teacherReviewDrawing.getPhpType())
                                .putExtra("UrlPath", teacherReviewDrawing.getPhpPicture())
                                .putExtra("pptPhpUuid", teacherReviewDrawing.getPptPhpUuid())
                                .putExtra("type", 1));
                    } else {
                        ToastUtil.showToast(OutstandingPaintingDetailsActivity.this, "评画图片不存在");
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.bt_return:
                try {
                    // With no drawing (not loaded yet) or no drawing id there is nothing to return,
                    // so the screen just closes.
                    if (teacherReviewDrawing != null && !TextUtils.isEmpty(teacherReviewDrawing.getPptUuid())) {
                        // The return dialog is given the drawing id, pptPhpUuid and the current
                        // user id.
                        ReasonReturnDialog reasonReturnDialog
                                = new ReasonReturnDialog(this,
                                teacherReviewDrawing.getPptUuid(),
                                teacherReviewDrawing.getPptPhpUuid(), getUid());
                        reasonReturnDialog.show();
                    } else {
                        finish();
                    }

                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * 根据画图id查找老师画和批改详情
     */
    private void getPhPictureTeacher() {
        RequestParams params = new RequestParams(Constants.selectDetailsByPptuuid);
        params.addBodyParameter("pptUuid", pptuuid);
        httpRequest.HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                // The progress dialog shown here is dismissed in onFinish.
                showProgressDialog("获取中");
            }

            @Override
            public void onMessageRequest(String result) {
                // The whole result is parsed as a single row; if parsing yields null, the views
                // keep their layout defaults.
                teacherReviewDrawing = FastJsonUtils.getPerson(result, TeacherReviewDrawingBean.RowsBean.class);
                if (teacherReviewDrawing != null) {
                    HttpRequest.LoadingCropImage(ivHead, teacherReviewDrawing.getSuImage(), R.drawable.default_head);
                    tvName.setText(TextUtils.isEmpty(teacherReviewDrawing.getSuNickname()) ? "未设置" : teacherReviewDrawing.getSuNickname());
                    // City and class are joined by two tabs, and each falls back to the
                    // placeholder text when empty.
                    tvRegion.setText((TextUtils.isEmpty(teacherReviewDrawing.getSuCity()) ? "未设置" : teacherReviewDrawing.getSuCity()) + "\t\t" + (TextUtils.isEmpty(teacherReviewDrawing.getSuClazz()) ? "未设置" : teacherReviewDrawing.getSuClazz()));
                    // Keeps only the text before the first space of the creation time, so "A B"
                    // shows as "A".
                    tvTime.setText(teacherReviewDrawing.getPhpCreatetime().split(" ")[0]);
                    Glide.with(OutstandingPaintingDetailsActivity.this).load(teacherReviewDrawing.getPhpPicture()).asBitmap().error(R.drawable.default_order).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Scales the image height to the screen width while keeping the aspect
                            // ratio: with a 1080-pixel-wide screen and an 800x600 bitmap, the
                            // height is 1080*600/800 = 810.
                            int imgHeight = getWindowManager().getDefaultDisplay().getWidth() * bitmap.getHeight() / bitmap.getWidth();
                            ivDraw.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHeight));
                            ivDraw.setImageBitmap(bitmap);
                        }
                    });
                    // Prefixes the remark with a label and shows a placeholder when the remark is
                    // empty.
                    SpannableString spstring = new SpannableString("备注:" + (TextUtils.isEmpty(teacherReviewDrawing.getPhpContent())?"无":teacherReviewDrawing.getPhpContent()));
                    // The range 0 to 2 covers only the two label characters, not the colon, and
                    // the colour span below uses the same range.
                    spstring.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spstring.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvRemarks.setText(spstring);
                    tvLabletype.setText(teacherReviewDrawing.getPhpType());
                    // Shows the third comma-separated item of phpLabel, so "a,b,c" shows "c"; the
                    // label needs at least three items.
                    tvLableTime.setText(teacherReviewDrawing.getPhpLabel().split(",")[2]);

                }
            }

            @Override
            public void onMessageCode(String s) {
                // On an error code only a toast is shown, and the views keep their layout
                // defaults.
                ToastUtil.showToast(OutstandingPaintingDetailsActivity.this, "获取失败");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEvent(ReviewDrawRefresh bus) {
        // Any ReviewDrawRefresh posted while this screen is registered closes it.
        finish();
    }
}
