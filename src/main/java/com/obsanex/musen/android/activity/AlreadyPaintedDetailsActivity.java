/*
 * Shows one teacher review of a student drawing, looked up by the "pptuuid" intent extra. Init
 * sets up the title bar and player, then posts the id; the response callback fills the header,
 * remarks and reason texts, picks the picture URL by review type and loads it through Glide. Once
 * the bitmap arrives, initGraffitiView places it in a GraffitiView and adds one DianView marker
 * per coordinate parsed from the review. The static isCancel flag tracks playback: the voice
 * button, EventBus PlayStateBean events and onStop all change it.
 */
package com.obsanex.musen.android.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obsanex.musen.R;
import com.obsanex.musen.android.bean.PhoneticCoordinateBean;
import com.obsanex.musen.android.bean.TeacherReviewDrawingBean;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.busbean.PlayStateBean;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.FastJsonUtils;
import com.obsanex.musen.utils.PlayRecordingUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.view.DianView;
import com.obsanex.musen.view.GraffitiView;
import com.obsanex.musen.view.TitleBarView;
import com.obsanex.musen.view.VerticalProgressBar;
import com.obsanex.musen.view.VoicePoint.ZoomLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

/**
 * Screen lifecycle: Init runs the request, onStart forwards to the player, onStop halts playback
 * and onDestroy unregisters from EventBus.
 */
public class AlreadyPaintedDetailsActivity extends BaseCompatActivity {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.activity_outstanding_painting_details)
    LinearLayout activityOutstandingPaintingDetails;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tvt_001)
    TextView tvt001;
    @BindView(R.id.tvt_002)
    TextView tvt002;
    @BindView(R.id.tvt_003)
    TextView tvt003;
    @BindView(R.id.tvt_004)
    TextView tvt004;
    @BindView(R.id.tvt_005)
    TextView tvt005;
    @BindView(R.id.tvt_006)
    TextView tvt006;
    @BindView(R.id.tvt_007)
    TextView tvt007;
    @BindView(R.id.iv_horn)
    ImageView ivHorn;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_labletype)
    TextView tvLabletype;
    @BindView(R.id.tv_lable_time)
    TextView tvLableTime;
    @BindView(R.id.tv_reasons)
    TextView tvReasons;
    @BindView(R.id.tv_pingjia_time)
    TextView tvPingjiaTime;
    @BindView(R.id.ll_Playvoice)
    LinearLayout llPlayvoice;
    @BindView(R.id.tv_tv_reason)
    TextView tvTvReason;
    @BindView(R.id.ll_fenshu)
    LinearLayout llFenshu;
    @BindView(R.id.tv_001)
    TextView tv001;
    @BindView(R.id.tv_002)
    TextView tv002;
    @BindView(R.id.tv_003)
    TextView tv003;
    @BindView(R.id.tv_004)
    TextView tv004;
    @BindView(R.id.tv_005)
    TextView tv005;
    @BindView(R.id.tv_006)
    TextView tv006;
    @BindView(R.id.tv_007)
    TextView tv007;
    @BindView(R.id.vpb_01)
    VerticalProgressBar vpb01;
    @BindView(R.id.vpb_02)
    VerticalProgressBar vpb02;
    @BindView(R.id.vpb_03)
    VerticalProgressBar vpb03;
    @BindView(R.id.vpb_04)
    VerticalProgressBar vpb04;
    @BindView(R.id.vpb_05)
    VerticalProgressBar vpb05;
    @BindView(R.id.vpb_06)
    VerticalProgressBar vpb06;
    @BindView(R.id.vpb_07)
    VerticalProgressBar vpb07;
    @BindView(R.id.ll_view1)
    LinearLayout llView1;
    @BindView(R.id.ll_view2)
    LinearLayout llView2;
    @BindView(R.id.rl_view001)
    RelativeLayout rlView001;
    @BindView(R.id.ll_001)
    LinearLayout ll001;
    @BindView(R.id.ll_002)
    LinearLayout ll002;
    @BindView(R.id.ll_003)
    LinearLayout ll003;
    @BindView(R.id.ll_004)
    LinearLayout ll004;
    @BindView(R.id.ll_005)
    LinearLayout ll005;
    @BindView(R.id.ll_006)
    LinearLayout ll006;
    @BindView(R.id.ll_007)
    LinearLayout ll007;
    /**
     * Container for the GraffitiView built in initGraffitiView; it stays empty until the picture
     * bitmap has loaded.
     */
    @BindView(R.id.fl_drawing)
    FrameLayout flDrawing;
    private GraffitiView mGraffitiView;
    private File FilePath;

    private PlayRecordingUtils playRecordingUtils;
    /**
     * Review id taken from the launching intent and sent as "pptUuid" in the detail request.
     */
    private String pptuuid;
    private String Imagepath;
    /**
     * Holds the coordinate markers and is resized to the picture's scaled height in the non-type-2
     * branch.
     */
    @BindView(R.id.zl_layuot)
    ZoomLayout zlLayuot;

    private HttpRequest httpRequest;
    /**
     * Parsed review from the last successful response; it stays null until then, so onClick and
     * initGraffitiView depend on the request having finished.
     */
    private TeacherReviewDrawingBean.RowsBean teacherReviewDrawing;

    private Bitmap mBitmap;

    /**
     * Created fresh in each initGraffitiView call; only its default eraser and drawable-outside
     * values are read here.
     */
    private GraffitiParams graffitiParams;
    /**
     * Static, so it is shared by every instance of this screen. It is true after the voice button
     * starts playback and false after a stop, an onStop or a PlayStateBean event reporting no
     * playback.
     */
    public static boolean isCancel = false;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_already_painted_details;
    }

    /**
     * Registers for EventBus before the request starts, so PlayStateBean events reach onEvent
     * while the screen is live. The registration is paired with the unregister in onDestroy.
     */
    @Override
    protected void Init() {
        EventBus.getDefault().register(this);
        playRecordingUtils = new PlayRecordingUtils();
        pptuuid = getIntent().getStringExtra("pptuuid");
        Imagepath = getIntent().getStringExtra("Imagepath");
        httpRequest = new HttpRequest(this);
        titlebar.addCenterTextViews("评画", 18, Color.WHITE);
        titlebar.addLeftTextImageViews(R.drawable.back_white);
        titlebar.setTitleBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titlebar.setOnTitleBarClickListener(new TitleBarView.onTitleBarClickListener() {
            @Override
            public void left(View v) {
                finish();
            }

            @Override
            public void right(View v) {

            }

            @Override
            public void center(View v) {

            }
        });

        // The request runs last, after httpRequest and pptuuid have been set above.
        getPhPictureTeacher();

    }
    /**
     * Posts the review id and renders the result on the response callback. A failure code only
     * shows a toast and leaves the views unfilled, and the progress dialog shown in onStart is
     * dismissed in onFinish.
     */
    private void getPhPictureTeacher() {
        RequestParams params = new RequestParams(Constants.selectDetailsByPptuuid);
        params.addBodyParameter("pptUuid", pptuuid);
        httpRequest.HttpPOST(params,
              new HttpGetPostCommonCallback() {

                  @Override
                  public void onStart() {
                      showProgressDialog("加载中");
                  }

                  @Override
                  public void onMessageRequest(String request) {
                      // A null parse result skips all rendering, so the screen keeps its layout
                      // defaults.
                      teacherReviewDrawing = FastJsonUtils.getPerson(request, TeacherReviewDrawingBean.RowsBean.class);
                      if (teacherReviewDrawing != null) {
                          HttpRequest.LoadingCropImage(ivHead, teacherReviewDrawing.getSuImage(), R.drawable.default_head);
                          tvName.setText(TextUtils.isEmpty(teacherReviewDrawing.getSuNickname()) ? "未设置" : teacherReviewDrawing.getSuNickname());
                          // Empty city or class falls back to the placeholder text on its own; the
                          // two parts are joined with two tab characters.
                          tvRegion.setText((TextUtils.isEmpty(teacherReviewDrawing.getSuCity()) ? "未设置" : teacherReviewDrawing.getSuCity())
                                  + "\t\t" + (TextUtils.isEmpty(teacherReviewDrawing.getSuClazz()) ? "未设置" : teacherReviewDrawing.getSuClazz()));
                          // Keeps only the text before the first space, e.g. "A B" becomes "A".
                          tvTimes.setText(teacherReviewDrawing.getPhpCreatetime().split(" ")[0]);
                          tvScore.setText(teacherReviewDrawing.getPptAverage() + "");
                          // The voice button is greyed out when the review has no voice URL;
                          // onClick checks the same condition before starting playback.
                          if (TextUtils.isEmpty(teacherReviewDrawing.getPptVoice())) {
                              tvTime.setBackgroundResource(R.drawable.shaper_style_button_gray);
                              ivHorn.setImageResource(R.drawable.yypicgray);
                          }else {
                              tvTime.setBackgroundResource(R.drawable.shaper_style_button_blue);
                              ivHorn.setImageResource(R.drawable.yypic);
                          }
                          // The remark is built as prefix plus content, with a placeholder when
                          // the content is empty.
                          SpannableString spstring = new SpannableString("备注:" + (TextUtils.isEmpty(teacherReviewDrawing.getPhpContent())?"无":teacherReviewDrawing.getPhpContent()));
                          // Span indices 0 to 2 cover only the two characters before the colon, so
                          // the label part is bold-italic and dark grey while the content keeps
                          // the default style.
                          spstring.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 2,
                                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                          spstring.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                                  0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                          tvRemarks.setText(spstring);
                          tvLabletype.setText(teacherReviewDrawing.getPhpType());
                          // Shows the third comma-separated field of the label, e.g. "a,b,c,d"
                          // gives "c"; the label needs at least three fields or the index lookup
                          // throws.
                          tvLableTime.setText(teacherReviewDrawing.getPhpLabel().split(",")[2]);
                          // With an empty type, isshow is skipped and the score rows keep their
                          // layout visibility.
                          if (!TextUtils.isEmpty(teacherReviewDrawing.getPhpType())) {
                              //设置不同类型的图片添加的标签
                              isshow(teacherReviewDrawing.getPhpType());
                          }
                          // Both reason views get the same leaving text because only one of
                          // llView1 and llView2 is visible, depending on the review type below.
                          tvTvReason.setText(TextUtils.isEmpty(teacherReviewDrawing.getPptLeaving()) ? "无" : teacherReviewDrawing.getPptLeaving());
                          tvReasons.setText(TextUtils.isEmpty(teacherReviewDrawing.getPptLeaving()) ? "无" : teacherReviewDrawing.getPptLeaving());

                          // Review type 2 shows the drawing's own picture (getPhpPicture); every
                          // other type shows the review picture (getPptPicture).
                          if (teacherReviewDrawing.getPptType() == 2) {
                              Glide.with(AlreadyPaintedDetailsActivity.this).load(teacherReviewDrawing.getPhpPicture()).asBitmap()
                                                                            .into(new SimpleTarget<Bitmap>() {
                                                                                @Override
                                                                                public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                                                    final int viewWidth = getWindowManager().getDefaultDisplay().getWidth();
                                                                                    // Scales the height to the screen width while
                                                                                    // keeping the bitmap's aspect ratio. For example, a
                                                                                    // 1080-pixel-wide screen and an 800x600 bitmap give
                                                                                    // 1080*600/800 = 810. Multiplying before the integer
                                                                                    // division keeps the rounding loss to at most one
                                                                                    // pixel.
                                                                                    final int viewHeight =viewWidth * resource.getHeight() / resource.getWidth();
                                                                                    rlView001.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                          viewHeight));
                                                                                    initGraffitiView(resource);
                                                                                }
                                                                            });
                          }else {
                              Glide.with(AlreadyPaintedDetailsActivity.this).load(teacherReviewDrawing.getPptPicture()).asBitmap().into( new SimpleTarget<Bitmap>() {
                                  @Override
                                  public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                      final int viewWidth = getWindowManager().getDefaultDisplay().getWidth();
                                      final int viewHeight =viewWidth * resource.getHeight() / resource.getWidth();
                                      // Unlike the type-2 branch, this one also resizes the zoom
                                      // layout that holds the markers, so marker positions share
                                      // the picture's scaled height.
                                      rlView001.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            viewHeight));
                                      zlLayuot.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            viewHeight));
                                      // The thread only posts initGraffitiView back to the main
                                      // thread. That defers view creation until after this
                                      // callback returns and the layout-param changes above have
                                      // been requested.
                                      new Thread(new Runnable() {
                                          @Override
                                          public void run() {
                                              runOnUiThread(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      initGraffitiView(resource);
                                                  }
                                              });
                                          }
                                      }).start();
                                  }

                              });
                          }
                          // Type 2 shows the llView2 panel and hides the score block and remark.
                          // Other types show llView1, the scores, the voice length and the review
                          // time.
                          if (teacherReviewDrawing.getPptType() == 2) {
                              llView1.setVisibility(View.GONE);
                              llView2.setVisibility(View.VISIBLE);
                              llFenshu.setVisibility(View.GONE);
                              tvRemarks.setVisibility(View.GONE);
                          }else {
                              llView1.setVisibility(View.VISIBLE);
                              llView2.setVisibility(View.GONE);
                              llFenshu.setVisibility(View.VISIBLE);
                              tvRemarks.setVisibility(View.VISIBLE);
                              tvTime.setText(teacherReviewDrawing.getPptSecondsNumber() + "”");
                              // Cuts the creation time at its last colon, dropping the seconds,
                              // e.g. "10:20:30" becomes "10:20".
                              tvPingjiaTime.setText(teacherReviewDrawing.getPptCreatetime().substring(0, teacherReviewDrawing.getPptCreatetime().lastIndexOf(":")));
                              // Runs after isshow, which ran earlier with the same type, so the
                              // values fill exactly the rows that isshow made visible.
                              setData(teacherReviewDrawing.getPhpType());
                          }
                      }
                  }

                  @Override
                  public void onMessageCode(String code) {
                      ToastUtil.showToast(AlreadyPaintedDetailsActivity.this, "获取失败");
                  }

                  @Override
                  public void onFinish() {
                      dismissProgressDialog();
                  }
              });
    }

    //根据类型设置添加不同的标签名称
    private void isshow(String ImageType){
        if ("素描".equals(ImageType)) {
            ll001.setVisibility(View.VISIBLE);
            ll002.setVisibility(View.VISIBLE);
            ll003.setVisibility(View.VISIBLE);
            ll004.setVisibility(View.VISIBLE);
            ll005.setVisibility(View.VISIBLE);
            ll006.setVisibility(View.VISIBLE);
            ll007.setVisibility(View.GONE);
            tvt001.setText("构图");
            tvt002.setText("基本型");
            tvt003.setText("体积空间");
            tvt004.setText("黑白灰");
            tvt005.setText("深入程度");
            tvt006.setText("质感");
        } else if ("色彩".equals(ImageType)) {
            ll001.setVisibility(View.VISIBLE);
            ll002.setVisibility(View.VISIBLE);
            ll003.setVisibility(View.VISIBLE);
            ll004.setVisibility(View.VISIBLE);
            ll005.setVisibility(View.VISIBLE);
            ll006.setVisibility(View.GONE);
            ll007.setVisibility(View.GONE);
            tvt001.setText("构图、构造");
            tvt002.setText("色彩关系");
            tvt003.setText("塑造能力");
            tvt004.setText("质感");
            tvt005.setText("品质");
        } else if ("速写".equals(ImageType)) {
            ll001.setVisibility(View.VISIBLE);
            ll002.setVisibility(View.VISIBLE);
            ll003.setVisibility(View.VISIBLE);
            ll004.setVisibility(View.VISIBLE);
            ll005.setVisibility(View.VISIBLE);
            ll006.setVisibility(View.VISIBLE);
            ll007.setVisibility(View.GONE);
            tvt001.setText("构图");
            tvt002.setText("动态");
            tvt003.setText("人物特征");
            tvt004.setText("比例关系");
            tvt005.setText("线条");
            tvt006.setText("画面节奏");
        } else if ("设计".equals(ImageType)) {
            ll001.setVisibility(View.VISIBLE);
            ll002.setVisibility(View.VISIBLE);
            ll003.setVisibility(View.VISIBLE);
            ll004.setVisibility(View.VISIBLE);
            ll005.setVisibility(View.GONE);
            ll006.setVisibility(View.GONE);
            ll007.setVisibility(View.GONE);
            tvt001.setText("创意");
            tvt002.setText("构成构图");
            tvt003.setText("造型塑造");
            tvt004.setText("颜色与和黑白灰");
        }

    }
    /**
     * Fills score rows in the same order and count as isshow for the same type: the number text
     * plus the bar progress. Row 1 always takes the composition score, row 2 the modelling score,
     * and so on down the getter list. An unmatched type leaves the rows untouched.
     */
    private void setData(String ImageType) {
        if ("素描".equals(ImageType)) {
            tv001.setText(teacherReviewDrawing.getPptComposition() + "");
            vpb01.setProgress(teacherReviewDrawing.getPptComposition());
            tv002.setText(teacherReviewDrawing.getPptModelling() + "");
            vpb02.setProgress(teacherReviewDrawing.getPptModelling());
            tv003.setText(teacherReviewDrawing.getPptStructure() + "");
            vpb03.setProgress(teacherReviewDrawing.getPptStructure());
            tv004.setText(teacherReviewDrawing.getPptBwa() + "");
            vpb04.setProgress(teacherReviewDrawing.getPptBwa());
            tv005.setText(teacherReviewDrawing.getPptSpace() + "");
            vpb05.setProgress(teacherReviewDrawing.getPptSpace());
            tv006.setText(teacherReviewDrawing.getPptVolume() + "");
            vpb06.setProgress(teacherReviewDrawing.getPptVolume());

        } else if ("色彩".equals(ImageType)) {

            tv001.setText(teacherReviewDrawing.getPptComposition() + "");
            vpb01.setProgress(teacherReviewDrawing.getPptComposition());

            tv002.setText(teacherReviewDrawing.getPptModelling() + "");
            vpb02.setProgress(teacherReviewDrawing.getPptModelling());

            tv003.setText(teacherReviewDrawing.getPptStructure() + "");
            vpb03.setProgress(teacherReviewDrawing.getPptStructure());

            tv004.setText(teacherReviewDrawing.getPptBwa() + "");
            vpb04.setProgress(teacherReviewDrawing.getPptBwa());

            tv005.setText(teacherReviewDrawing.getPptSpace() + "");
            vpb05.setProgress(teacherReviewDrawing.getPptSpace());

        } else if ("速写".equals(ImageType)) {
            tv001.setText(teacherReviewDrawing.getPptComposition() + "");
            vpb01.setProgress(teacherReviewDrawing.getPptComposition());

            tv002.setText(teacherReviewDrawing.getPptModelling() + "");
            vpb02.setProgress(teacherReviewDrawing.getPptModelling());

            tv003.setText(teacherReviewDrawing.getPptStructure() + "");
            vpb03.setProgress(teacherReviewDrawing.getPptStructure());

            tv004.setText(teacherReviewDrawing.getPptBwa() + "");
            vpb04.setProgress(teacherReviewDrawing.getPptBwa());

            tv005.setText(teacherReviewDrawing.getPptSpace() + "");
            vpb05.setProgress(teacherReviewDrawing.getPptSpace());
            tv006.setText(teacherReviewDrawing.getPptVolume() + "");
            vpb06.setProgress(teacherReviewDrawing.getPptVolume());

        } else if ("设计".equals(ImageType)) {

            tv001.setText(teacherReviewDrawing.getPptComposition() + "");
            vpb01.setProgress(teacherReviewDrawing.getPptComposition());

            tv002.setText(teacherReviewDrawing.getPptModelling() + "");
            vpb02.setProgress(teacherReviewDrawing.getPptModelling());

            tv003.setText(teacherReviewDrawing.getPptStructure() + "");
            vpb03.setProgress(teacherReviewDrawing.getPptStructure());

            tv004.setText(teacherReviewDrawing.getPptBwa() + "");
            vpb04.setProgress(teacherReviewDrawing.getPptBwa());
        }

    }

    /**
     * Toggles playback of the review voice. The first tap starts it and sets isCancel; the next
     * tap stops it and clears the flag. Taps do nothing until the review has loaded with a
     * non-empty voice URL.
     */
    @OnClick(R.id.ll_Playvoice)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Playvoice:
                if (teacherReviewDrawing != null && !TextUtils.isEmpty(teacherReviewDrawing.getPptVoice())) {
                    // isCancel can also change through onEvent or onStop, so after playback ends
                    // elsewhere the next tap starts it again instead of stopping.
                    if (isCancel){
                        isCancel = false;
                        playRecordingUtils.stopRecording();
                    }else {
                        isCancel = true;
                        playRecordingUtils.startRecording(AlreadyPaintedDetailsActivity.this, teacherReviewDrawing.getPptVoice(), ivHorn);
                    }
                }
                break;
         }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards the lifecycle start to the shared player that the voice button and the markers
        // use.
        playRecordingUtils.onStart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register from Init; EventBus rejects a second register of the same
        // subscriber, and without this the bus keeps a reference to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the flag before stopping, so playback does not continue while the screen is
        // hidden and the next tap starts fresh.
        isCancel = false;
        playRecordingUtils.stopRecording();
    }

    /**
     * Places the loaded bitmap in a GraffitiView inside flDrawing, then overlays the review's
     * coordinate markers on the zoom layout. A null bitmap closes the screen instead. Each call
     * adds another GraffitiView to flDrawing.
     */
    private void initGraffitiView(Bitmap mBitmap) {

        graffitiParams = new GraffitiParams();
        if (mBitmap == null) {
            finish();
        } else {
            // The eraser path is null and resizeable is true here, taken from the default
            // GraffitiParams. The saved and ready callbacks do nothing, and errors are only
            // logged.
            mGraffitiView = new GraffitiView(this, zlLayuot, mBitmap, graffitiParams.mEraserPath, graffitiParams.mEraserImageIsResizeable, new GraffitiView.GraffitiListener() {

                @Override
                public void onSaved(Bitmap bitmap, Bitmap bitmapEraser) {
                }

                @Override
                public void onError(int i, String msg) {
                    Log.e("tag", msg);
                }

                @Override
                public void onReady() {
                }
            });
            mGraffitiView.setIsDrawableOutside(graffitiParams.mIsDrawableOutside);
            flDrawing.addView(mGraffitiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Touch input on the drawing view is switched off through setTouchEvent(false).
            mGraffitiView.setTouchEvent(false);
            //设置是否启动点
            List<PhoneticCoordinateBean> phoneitccordinate = FastJsonUtils.getPersonList(teacherReviewDrawing.getPptArrays(), PhoneticCoordinateBean.class);
            if (phoneitccordinate == null || phoneitccordinate.size() == 0) {

            } else {
                List<DianView> buttons = new ArrayList<>();
                for (int i = 0; i < phoneitccordinate.size(); i++) {
                    // Every marker shares this screen's player and gets the value of isCancel at
                    // creation time, a primitive copy that later flag changes do not update.
                    DianView dianView = new DianView(this, phoneitccordinate.get(i), playRecordingUtils, isCancel);
                    dianView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    dianView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    buttons.add(dianView);
                    // Each marker is added to the zoom layout together with its coordinate bean,
                    // which the layout uses for placement.
                    zlLayuot.addView(phoneitccordinate.get(i),dianView);
                }
            }


        }
    }

    /**
     * Syncs isCancel with playback state sent through EventBus, so the voice button's toggle
     * matches what the player reports. Null events are ignored.
     */
    @Subscribe()
    public void onEvent(PlayStateBean event){
        if (event != null){
            isCancel = event.isPlayState();
        }
    }

    /**
     * Option holder for the GraffitiView. Only mEraserPath, mEraserImageIsResizeable and
     * mIsDrawableOutside are read in this screen, and it can be parceled field by field.
     */
    public static class GraffitiParams implements Parcelable {
        public String mImagePath;
        public String mSavePath;
        public boolean mSavePathIsDir;
        public String mEraserPath;
        public boolean mEraserImageIsResizeable = true;
        public boolean mIsDrawableOutside;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mImagePath);
            dest.writeString(this.mSavePath);
            dest.writeInt(this.mSavePathIsDir ? 1 : 0);
            dest.writeString(this.mEraserPath);
            dest.writeInt(this.mEraserImageIsResizeable ? 1 : 0);
            dest.writeInt(this.mIsDrawableOutside ? 1 : 0);
        }

        /**
         * Reads fields in the same order writeToParcel wrote them; any value other than 1 reads
         * back as false. A field added to one method must be added to the other at the same
         * position.
         */
        public static final Creator<GraffitiParams> CREATOR = new Creator<GraffitiParams>() {
            @Override
            public GraffitiParams createFromParcel(Parcel source) {
                GraffitiParams params = new GraffitiParams();
                params.mImagePath = source.readString();
                params.mSavePath = source.readString();
                params.mSavePathIsDir = source.readInt() == 1;
                params.mEraserPath = source.readString();
                params.mEraserImageIsResizeable = source.readInt() == 1;
                params.mIsDrawableOutside = source.readInt() == 1;
                return params;
            }

            @Override
            public GraffitiParams[] newArray(int size) {
                return new GraffitiParams[size];
            }
        };
    }
}
