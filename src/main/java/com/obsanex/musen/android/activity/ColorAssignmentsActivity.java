/*
 * Shows a picture loaded from a URL as a drawing surface, with four modes picked by radio buttons:
 * placing voice-recording dots on an overlay, brushing, erasing, and panning or pinch-zooming. The
 * drawing view is built only after the bitmap arrives, so click and mode handlers wait for it.
 * Recorded dots arrive as EventBus events and are kept in a list that mirrors the overlay's own
 * dots by index; delete and update events change both at the same index. Saving either opens a
 * dialog with a filled bean (type 1) or uploads the picture and then each local recording in turn
 * before posting the bean and closing (type 2). EventBus registration runs from Init to onDestroy.
 */
package com.obsanex.musen.android.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.forward.androids.utils.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obsanex.musen.R;
import com.obsanex.musen.android.bean.PhoneticCoordinateBean;
import com.obsanex.musen.android.bean.ReviewDrawingBean;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.busbean.ReviewDrawRefresh;
import com.obsanex.musen.busbean.WithPatBusBean;
import com.obsanex.musen.busbean.busDeleteRecordingBean;
import com.obsanex.musen.dialog.DeleteRecordingDialog;
import com.obsanex.musen.dialog.DradedDialog;
import com.obsanex.musen.dialog.RecordingDialog;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.view.DianView;
import com.obsanex.musen.view.GraffitiView;
import com.obsanex.musen.view.TitleBarView;
import com.obsanex.musen.view.VoicePoint.ZoomLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;

public class ColorAssignmentsActivity extends BaseCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Null until the bitmap has loaded; onClick and onCheckedChanged return early while it is
     * null.
     */
    private GraffitiView mGraffitiView;
    private GraffitiParams graffitiParams;
    /**
     * Taken from the intent and sent as the ppt uuid when type is 1.
     */
    private String DrawID;
    private String UrlPath, pptPhpUuid;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.fl_drawing)
    FrameLayout flDrawing;
    /**
     * From the intent, default -1; 1 opens the draft dialog on save, 2 uploads, and any other
     * value makes the save button do nothing.
     */
    private int type = -1;
    /**
     * The loaded bitmap, read by brush mode to derive the stroke width from its size and density.
     */
    private Bitmap Mmap;
    @BindView(R.id.rb_voice)
    RadioButton rbVoice;
    @BindView(R.id.rb_brush)
    RadioButton rbBrush;
    @BindView(R.id.rb_eraser)
    RadioButton rbEraser;
    @BindView(R.id.rb_zoom)
    RadioButton rbZoom;
    @BindView(R.id.rb_function)
    RadioGroup rbFunction;

    /**
     * 缩放起始中心点
     */
    private float mTouchCentreX;
    private float mTouchCentreY;
    /**
     * 涂鸦图中心点
     */
    private float mToucheCentreXOnGraffiti;
    private float mToucheCentreYOnGraffiti;

    /**
     * 移动模式
     * <p>
     * 1：单指模式；0：无效；>=2：双指模式
     */
    private int mTouchMode;

    /**
     * 双指捏住触摸点的起始距离
     */
    private float mOldDist;

    /**
     * 双指捏住触摸点的起始缩放值
     */
    private float mOldScale;

    /**
     * 双指捏住触摸点的末尾距离
     */
    private float mNewDist;

    /**
     * 单指模式起始触摸位置
     */
    private float mTouchLastX;
    private float mTouchLastY;
    /**
     * 滑动最短距离
     */
    private int mTouchSlop;

    /**
     * Current zoom, refreshed from the view on each handled touch and kept within
     * mMinScale..mMaxScale while pinching.
     */
    private float mScale = 1;
    private final float mMaxScale = 3.5f;
    private final float mMinScale = 1.0f;
    @BindView(R.id.zl_layuot)
    ZoomLayout zlLayuot;
/**
 * True only in zoom mode; the touch listener then handles and consumes events, otherwise it
 * returns false so the view's own touch handling runs.
 */
private  boolean isTouch=false;
    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_color_assignments;
    }

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    /**
     * Filled only on a type 1 save and handed to DradedDialog.
     */
    private ReviewDrawingBean reviewDrawingBean = new ReviewDrawingBean();
    private String ImageType;
    /**
     * Collects the picture and dots for a type 2 submit; local paths in it are replaced by the
     * upload responses, and the bean is posted on EventBus when every upload is done.
     */
    private WithPatBusBean withPatBusBean = new WithPatBusBean();
    /**
     * Confirmed recording dots, in the order they arrived; delete and update events address this
     * list and zlLayuot.getDots() with one index, so both must stay in the same order.
     */
    private List<PhoneticCoordinateBean> phoneticCoordinateBeen = new ArrayList<>();

    @Override
    protected void Init() {
        // Registration here and unregistration in onDestroy bound the time the three onEvent
        // handlers receive events.
        EventBus.getDefault().register(this);
        DrawID = getIntent().getStringExtra("DrawID");
        UrlPath = getIntent().getStringExtra("UrlPath");
        type = getIntent().getIntExtra("type", -1);
        pptPhpUuid = getIntent().getStringExtra("pptPhpUuid");
        ImageType = getIntent().getStringExtra("ImageType");
        titlebar.CenterRemoveAllViews();
        // A missing or empty ImageType falls back to the default title; otherwise it is the title
        // and is also passed to DradedDialog.
        if (TextUtils.isEmpty(ImageType)) {
            titlebar.addCenterTextViews("色彩作业", 18, Color.WHITE);
        } else {
            titlebar.addCenterTextViews(ImageType, 18, Color.WHITE);
        }
        titlebar.addLeftTextImageViews(R.drawable.back_white);
        //设置titlebar的背景颜色，如不设置背景颜色使用系统默认
        titlebar.setTitleBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titlebar.setOnTitleBarClickListener(new TitleBarView.onTitleBarClickListener() {
            @Override
            public void left(View view) {
                finish();
            }

            @Override
            public void center(View view) {

            }

            @Override
            public void right(View view) {

            }
        });

        // The check is made before the listener is set, so it does not call onCheckedChanged; the
        // mode is applied at the end of initGraffitiView instead.
        rbFunction.check(R.id.rb_voice);
        rbFunction.setOnCheckedChangeListener(this);
        Glide.with(this).load(UrlPath).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Mmap = resource;
                // initGraffitiView runs on the UI thread about 100 ms after the bitmap is ready;
                // an interrupt only prints the trace and the setup still proceeds.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initGraffitiView(resource);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Without the picture there is nothing to draw on, as in initGraffitiView.
                finish();
            }
        });
    }

    /**
     * @Title: initGraffitiView
     * @Description: 初始化涂鸦View
     */
    private void initGraffitiView(Bitmap mBitmap) {
        // Default params: no eraser image path, resizable eraser, no drawing outside the picture;
        // a null bitmap closes the screen instead.
        graffitiParams = new GraffitiParams();
        if (mBitmap == null) {
            finish();
            return;
        }
        mGraffitiView = new GraffitiView(this, zlLayuot, mBitmap, graffitiParams.mEraserPath,
                graffitiParams.mEraserImageIsResizeable, new GraffitiView.GraffitiListener() {

            @Override
            public void onSaved(Bitmap bitmap, Bitmap bitmapEraser) {
                // Writes the saved drawing as a JPEG at quality 100 into a new file and registers
                // it with the media store; the eraser bitmap is recycled first, and any failure
                // goes to onError, which closes the screen.
                FileOutputStream fos = null;
                if (bitmapEraser != null) {
                    bitmapEraser.recycle();
                }
                // FilePath is the field the save button later reads for the picture path in both
                // save branches.
                FilePath = new File(Constants.getLocalSampleFileDir("reviewDraw", ".jpg"));
                try {
                    fos = new FileOutputStream(FilePath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    //设置到类似相册
                    ImageUtils.addImage(getContentResolver(), FilePath.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(-2, e.getMessage());
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            // nothing
                        }
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                finish();
            }

            @Override
            public void onReady() {

            }
        });

        mGraffitiView.setIsDrawableOutside(graffitiParams.mIsDrawableOutside);
        flDrawing.addView(mGraffitiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // In voice mode the overlay reports a tapped point here and a recording dialog opens at
        // its coordinates.
        zlLayuot.setListener(new ZoomLayout.MakeDotListener() {
            @Override
            public void beginScale() {
            }

            @Override
            public void add(PhoneticCoordinateBean dot) {
                // 点击时ZoomLayout已记下这个点；录音确定后才有标记，点随标记一起加入（见onEvent），取消则不留点
                zlLayuot.getDots().remove(dot);
                RecordingDialog reDialog = new RecordingDialog(ColorAssignmentsActivity.this, dot.getX(), dot.getY());
                reDialog.show();

            }
        });
        // Minimum change of finger distance, in pixels, before a pinch changes the scale.
        mTouchSlop = ViewConfiguration.get(getApplicationContext()).getScaledTouchSlop();

        // Drawing input starts off because the first mode is voice.
        mGraffitiView.setTouchEvent(false);
        //滑动移动 放大缩小
        mGraffitiView.setOnTouchListener(new View.OnTouchListener() {

            // Set when a second finger goes down; the next one-finger move only resets the last
            // position, so lifting one finger of a pinch does not make the picture jump.
            boolean mIsBusy = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isTouch){
                    mScale = mGraffitiView.getScale();
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        // 主点按下
                        case MotionEvent.ACTION_DOWN:
                            // One finger down: start panning from this point.
                            mTouchMode = 1;
                            mTouchLastX = event.getX();
                            mTouchLastY = event.getY();
                            break;

                        // 副点按下
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // Each extra finger adds one and each lift subtracts one, so a value
                            // of 2 or more means pinch.
                            ++mTouchMode;
                            mOldScale = mGraffitiView.getScale();
                            // Start distance, start scale and the finger midpoint on screen and on
                            // the picture are all recorded here; every pinch move works from these
                            // start values.
                            mOldDist = spacing(event);
                            mTouchCentreX = (event.getX(0) + event.getX(1)) / 2;
                            mTouchCentreY = (event.getY(0) + event.getY(1)) / 2;
                            mToucheCentreXOnGraffiti = mGraffitiView.toX(mTouchCentreX);
                            mToucheCentreYOnGraffiti = mGraffitiView.toY(mTouchCentreY);
                            mIsBusy = true;
                            break;

                        // 移动
                        case MotionEvent.ACTION_MOVE:
                            if (mTouchMode < 2) {
                                // 单点移动
                                if (mIsBusy) {
                                    mIsBusy = false;
                                    mTouchLastX = event.getX();
                                    mTouchLastY = event.getY();
                                    break;
                                }
                                // Pans by the finger delta since the last event, e.g. last x 100
                                // and now 130 moves the picture 30 px right.
                                float x = event.getX() - mTouchLastX;
                                float y = event.getY() - mTouchLastY;
                                mGraffitiView.setTrans(mGraffitiView.getTransX() + x, mGraffitiView.getTransY() + y);
                                mTouchLastX = event.getX();
                                mTouchLastY = event.getY();
                            } else {
                                // 双点缩放
                                mNewDist = spacing(event);
                                // Scale is start scale times distance ratio, clamped; e.g. start
                                // 1.0, distance 200 to 300 gives 1.5, while 200 to 1000 gives 5.0,
                                // clamped to 3.5.
                                if (Math.abs(mNewDist - mOldDist) >= mTouchSlop) {
                                    float scale = mNewDist / mOldDist;
                                    mScale = mOldScale * scale;
                                    if (mScale > mMaxScale) {
                                        mScale = mMaxScale;
                                    }
                                    if (mScale < mMinScale) {
                                        mScale = mMinScale;
                                    }
                                    mGraffitiView.setScale(mScale);

                                    // The translation comes from the midpoint on screen and on the
                                    // picture recorded at pointer-down, so each move recomputes it
                                    // from the same start values instead of adding to it.
                                    float x = mGraffitiView.toTransX(mTouchCentreX, mToucheCentreXOnGraffiti);
                                    float y = mGraffitiView.toTransY(mTouchCentreY, mToucheCentreYOnGraffiti);
                                    mGraffitiView.setTrans(x, y);
                                }
                            }
                            break;

                        // 主点抬起或取消
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Every finger up or a cancel ends the gesture, so the next one starts
                            // fresh.
                            mTouchMode = 0;
                            break;

                        // 副点抬起
                        case MotionEvent.ACTION_POINTER_UP:
                            --mTouchMode;
                            break;
                    }
                    // Zoom mode consumes every event so nothing reaches the drawing.
                    return true;
                }else {
                    return false;
                }

            }
        });
        // A mode picked before the picture arrived is applied now.
        onCheckedChanged(rbFunction, rbFunction.getCheckedRadioButtonId());
    }

    /**
     * 两点的距离
     */
    private float spacing(MotionEvent event) {
        // Distance between the first two pointers, e.g. (0,0) and (30,40) gives 50; it is called
        // only once a second finger is down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private static long lastClickTime;

    /**
     * The timestamp is static and so shared by every instance; it moves only when a click is
     * accepted, so with clicks at 1000, 1400 and 1600 ms the second is rejected and the third
     * accepted, being 600 ms after the first.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @OnClick({R.id.bt_save})
    public void onClick(View view) {
        // Nothing is drawn, and nothing can be saved, before the picture has arrived.
        if (isFastDoubleClick() || mGraffitiView == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_save:
                //发布作业
                if (type == 1) {
                    mGraffitiView.save();
                    // The bean takes the draw id, the php uuid, the user id, the list of dots and
                    // the saved picture path.
                    reviewDrawingBean.setPptUuid(DrawID);
                    reviewDrawingBean.setPptPhpUuid(pptPhpUuid);
                    reviewDrawingBean.setPptStUuid(getUid());
                    reviewDrawingBean.setPptArrays(phoneticCoordinateBeen);
                    reviewDrawingBean.setPptPicture(FilePath.getPath());
                    DradedDialog dradedDialog = new DradedDialog(this, reviewDrawingBean, ImageType);
                    dradedDialog.show();
                } else if (type == 2) {
                    // The progress dialog shows here and closes when an upload fails or the
                    // recording uploads end.
                    showProgressDialog("正在提交");
                    mGraffitiView.save();
                    // The && binds inside the parentheses. The local dots are used when the bean has
                    // neither picture nor list, or when its list is empty. The picture is always the
                    // drawing just saved, so a retry after a failure sends what is drawn now.
                    if ((TextUtils.isEmpty(withPatBusBean.getPptPicture()) && withPatBusBean.getPptArrays() == null) ||
                            withPatBusBean.getPptArrays().size() == 0) {
                        withPatBusBean.setPptArrays(phoneticCoordinateBeen);
                    }
                    withPatBusBean.setPptPicture(FilePath.getPath());
                    // A local picture path is uploaded first, and UPImage then goes on to the
                    // recordings; a path already holding an http or https address goes straight to
                    // the recordings.
                    if (!withPatBusBean.getPptPicture().contains("http://") && !withPatBusBean.getPptPicture().contains("https://")) {
                        UPImage();
                    } else {
                        UPRecording();
                    }
                }
                break;

            default:
                break;
        }
    }


    private void UPImage() {
        // Sends the picture in the multipart field upload; the response text becomes the bean's
        // picture and the recording uploads start.
        RequestParams requestParams = new RequestParams(Constants.UpImage);
        requestParams.addBodyParameter("upload", new File(withPatBusBean.getPptPicture()));
        new HttpRequest(this).UploadFile(requestParams, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onMessageRequest(String message) {
                withPatBusBean.setPptPicture(message);
                UPRecording();
            }

            @Override
            public void onMessageCode(String message) {
                // On failure the bean keeps its local path, and the next save sets the picture
                // again anyway.
                dismissProgressDialog();
                ToastUtil.showToast(ColorAssignmentsActivity.this, "提交失败");
            }

            @Override
            public void onFinish() {
            }

        });


    }

    /**
     * Index of the next dot to check; it moves past each dot whose path is already an address or
     * once its upload succeeds, and returns to 0 when an upload fails.
     */
    private int countImageHttps = 0;

    private void UPRecording() {
        // Goes through the dots one at a time; e.g. with three dots where the second already has
        // an https path, dot 0 uploads, dot 1 is skipped, dot 2 uploads, and index 3 equals the
        // size, so the bean is posted and the screen closes.
        if (withPatBusBean.getPptArrays().size() == countImageHttps) {
            EventBus.getDefault().post(withPatBusBean);
            finish();
            return;
        }
        if (!withPatBusBean.getPptArrays().get(countImageHttps).getPath().contains("http://")
                && !withPatBusBean.getPptArrays().get(countImageHttps).getPath().contains("https://")) {
            RequestParams requestParams = new RequestParams(Constants.UpRecording);
            // Each local recording goes in the multipart field upload2, one request at a time; the
            // next starts only from the success callback.
            requestParams.addBodyParameter("upload2", new File(withPatBusBean.getPptArrays().get(countImageHttps).getPath()));
            new HttpRequest(this).UploadFile(requestParams, new HttpGetPostCommonCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onMessageRequest(String message) {
                    // The response text replaces the local path, so on a retry a dot whose
                    // response was an http or https address is skipped.
                    withPatBusBean.getPptArrays().get(countImageHttps).setPath(message);
                    countImageHttps++;
                    // onFinish has closed the dialog; it shows again while more recordings go up.
                    if (countImageHttps < withPatBusBean.getPptArrays().size()) {
                        showProgressDialog("正在提交");
                    }
                    UPRecording();
                }

                @Override
                public void onMessageCode(String message) {
                    // After a failure the next submit starts again from the first dot.
                    countImageHttps = 0;
                    dismissProgressDialog();
                    ToastUtil.showToast(ColorAssignmentsActivity.this, "提交失败");
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

            });
        } else {
            countImageHttps++;
            UPRecording();
        }
    }

    /**
     * Set in onSaved to the file the drawing was written to.
     */
    private File FilePath;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Until the picture has arrived there is no drawing view; initGraffitiView applies the mode.
        if (mGraffitiView == null) {
            return;
        }
        switch (i) {
            case R.id.rb_voice:
                // Voice mode: picture centred, drawing and panning off, and the overlay shown so
                // taps place dots.
                mGraffitiView.centrePic();
                isTouch=false;
                mGraffitiView.setTouchEvent(false);
                zlLayuot.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_brush:
                isTouch=false;
                mGraffitiView.setTouchEvent(true);
                zlLayuot.setVisibility(View.GONE);
                mGraffitiView.setPen(GraffitiView.Pen.HAND);
                mGraffitiView.setColor(Color.RED);
                mGraffitiView.setShape(GraffitiView.Shape.HAND_WRITE);
                // Stroke width from bitmap size with integer division, e.g. 1080x1920 at density
                // 480 gives 3000/480 = 6, times 2 = 12.
                int pathsize = (Mmap.getWidth() + Mmap.getHeight()) / Mmap.getDensity() * 2;
                mGraffitiView.setPaintSize(pathsize);
                break;
            case R.id.rb_eraser:
                isTouch=false;
                mGraffitiView.setTouchEvent(true);
                zlLayuot.setVisibility(View.GONE);
                mGraffitiView.setPen(GraffitiView.Pen.ERASER);
                // Eraser has a fixed size of 10 whatever the picture size.
                mGraffitiView.setPaintSize(10);
                break;
            // Zoom mode: drawing and overlay off; the touch listener takes over through isTouch.
            case R.id.rb_zoom:
                mGraffitiView.setTouchEvent(false);
                zlLayuot.setVisibility(View.GONE);
                isTouch=true;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEvent(ReviewDrawRefresh event) {
        // Any ReviewDrawRefresh event closes this screen.
        finish();

    }

    @Subscribe
    public void onEvent(final PhoneticCoordinateBean event) {
        // A confirmed dot goes into the list and onto the overlay as a deletable marker at the
        // same time, keeping the shared index order.
        phoneticCoordinateBeen.add(event);
        final DianView dianView = new DianView(ColorAssignmentsActivity.this, null);
        dianView.setisDeleteView(true);
        // The label is also the key used on tap to find the dot's index, e.g. x 12.5 and y 40.0
        // give x12.5y40.0.
        dianView.setText("x" + event.getX() + "y" + event.getY());
        dianView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dianView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dianView.setonClickListenerInterface(new DianView.onClickListenerInterface() {
            @Override
            public void DianonClick(final View v) {
                // The first dot whose coordinates build the same label wins, so two dots at one
                // spot both map to the earlier index.
                if (!TextUtils.isEmpty(dianView.getTextString())) {
                    for (int i = 0; i < phoneticCoordinateBeen.size(); i++) {
                        if (dianView.getTextString().equals("x" + phoneticCoordinateBeen.get(i).getX() + "y" +
                                phoneticCoordinateBeen.get(i).getY())) {
                            // The dialog gets the index and the marker view, which come back in a
                            // busDeleteRecordingBean event.
                            DeleteRecordingDialog reDialog = new DeleteRecordingDialog(ColorAssignmentsActivity.this, i, dianView);
                            reDialog.show();
                            break;
                        }
                    }
                }
            }
        });

        zlLayuot.addView(event, dianView);
    }


    @Subscribe
    public void onEvent(busDeleteRecordingBean event) {
        // Code 1 removes the dot at the index from the overlay's dots, its marker view and the
        // list; code 2 copies the new recording time and path into both dot lists at that index.
        if (event.getCode() == 1) {
            zlLayuot.getDots().remove(event.getViewid());
            zlLayuot.removeView(event.getDianView());
            zlLayuot.requestLayout();
            phoneticCoordinateBeen.remove(event.getViewid());
            Log.e("tag", event.toString());
        } else if (event.getCode() == 2) {
            PhoneticCoordinateBean phoneticCoordinateBean = event.getPhoneticCoordinateBean();
            if (phoneticCoordinateBean != null) {
                zlLayuot.getDots().get(event.getViewid()).setRtime(phoneticCoordinateBean.getRtime());
                zlLayuot.getDots().get(event.getViewid()).setPath(phoneticCoordinateBean.getPath());
                phoneticCoordinateBeen.get(event.getViewid()).setRtime(phoneticCoordinateBean.getRtime());
                phoneticCoordinateBeen.get(event.getViewid()).setPath(phoneticCoordinateBean.getPath());

            }
            Log.e("tag", event.toString());
        }
    }

    /**
     * Parcelable drawing options; this screen reads only the eraser path, the eraser resize flag
     * and the drawing outside flag from it.
     */
    public static class GraffitiParams implements android.os.Parcelable {

        public String mImagePath;

        public String mSavePath;

        public boolean mSavePathIsDir;
        /**
         * 橡皮檫图片路径
         */
        public String mEraserPath;
        /**
         * 橡皮檫图片是否可以缩放
         */
        public boolean mEraserImageIsResizeable = true;
        /**
         * 图片内容是否允许超出边界
         */
        public boolean mIsDrawableOutside;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans go in as 1 or 0, and the field order here must match the order read in
            // createFromParcel.
            dest.writeString(this.mImagePath);
            dest.writeString(this.mSavePath);
            dest.writeInt(this.mSavePathIsDir ? 1 : 0);
            dest.writeString(this.mEraserPath);
            dest.writeInt(this.mEraserImageIsResizeable ? 1 : 0);
            dest.writeInt(this.mIsDrawableOutside ? 1 : 0);
        }

        public static final Parcelable.Creator<GraffitiParams> CREATOR = new Parcelable.Creator<GraffitiParams>() {
            @Override
            public GraffitiParams createFromParcel(Parcel source) {
                GraffitiParams params = new GraffitiParams();
                params.mImagePath = source.readString();
                params.mSavePath = source.readString();
                // Any value other than 1 reads back as false.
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
