/*
 * Plays back a finished voice recording in a dialog and lets the user either confirm it, which
 * posts one EventBus event, or retake it, which opens a RecordingDialog and closes this one. Each
 * constructor stores one kind of context and then calls initView: a type code, a
 * busDeleteRecordingBean, or x/y coordinates. onClick later checks them in the order type, bean,
 * coordinates to pick both the event and the retake dialog. Playback runs through PlayUtils while
 * a Timer polls its position every 100 ms and pushes it to the progress ring on the UI thread. The
 * timer, player, isPlay flag and labels are reset together on stop, in the completion callback and
 * on dismiss.
 */
package com.obsanex.musen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsanex.musen.R;
import com.obsanex.musen.android.bean.PhoneticCoordinateBean;
import com.obsanex.musen.android.bean.PinLunBean;
import com.obsanex.musen.busbean.busDeleteRecordingBean;
import com.obsanex.musen.utils.PlayUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.view.CircleProgressView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

//播放录音弹框
public class PlayRecordingDialog extends Dialog implements View.OnClickListener, PlayUtils.OnCompletionListeners, DialogInterface.OnDismissListener {
    private View view;
    private TextView tv_play_retake;
    private TextView tv_play_times;
    private TextView tv_play_state;
    private RelativeLayout rl_play_back;
    private CircleProgressView crv_play_progresss;
    private ImageView iv_play_button;
    //录音地址
    private String RecordingPath = "";
    //录音长度
    private int TimeCountMax = 100;
    //定时器
    private Timer timer = null;
    //对话框来源类型
    private String type = "";
    //录音时长
    private int PlayTime = 0;
    //播放工具类
    private PlayUtils playUtils;
    /**
     * True while idle, so the next click on rl_play_back starts playback; false while playing, so
     * the next click stops it.
     */
    private boolean isPlay = true;
    private TextView tv_play_determine;

    /**
     * Set only by the coordinate constructor. They are sent in the PhoneticCoordinateBean on
     * confirm and passed to RecordingDialog on retake; the bean variant retakes with its bean.
     */
    private float x, y;
    /**
     * Set only by the bean constructor; when non-null it decides both confirm and retake, unless
     * type is "8" or "6".
     */
    private busDeleteRecordingBean busDeleteRecordingBean;

    /**
     * Coordinate variant: type stays empty and busDeleteRecordingBean stays null, so confirm and
     * retake fall through to the x/y branches.
     */
    public PlayRecordingDialog(Context context, String Path, float x, float y, int playTime) {
        super(context, R.style.PingHuaDialog);
        this.RecordingPath = Path;
        this.PlayTime = playTime;
        this.x = x;
        this.y = y;
        initView();

    }

    /**
     * Bean variant: on confirm the bean gets code 2 and an attached PhoneticCoordinateBean and is
     * reposted; on retake RecordingDialog reopens with the same bean.
     */
    public PlayRecordingDialog(@NonNull Context context, String Path, com.obsanex.musen.busbean.busDeleteRecordingBean busDeleteRecordingBean, int rtime) {
        super(context, R.style.PingHuaDialog);
        this.busDeleteRecordingBean = busDeleteRecordingBean;
        this.PlayTime = rtime;
        this.RecordingPath = Path;
        initView();
    }

    /**
     * Type variant: with "8" or "6", confirm posts a PinLunBean. With any other type, x/y remain 0
     * and the bean is null, so confirm posts a PhoneticCoordinateBean at (0, 0).
     */
    public PlayRecordingDialog(@NonNull Context context, String path, String type, int time) {
        super(context, R.style.PingHuaDialog);
        this.type = type;
        this.RecordingPath = path;
        this.PlayTime = time;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_playrecording, null);
        setContentView(view);
        tv_play_retake = (TextView) findViewById(R.id.tv_play_retake);
        tv_play_determine = (TextView) findViewById(R.id.tv_play_determine);
        tv_play_times = view.findViewById(R.id.tv_play_times);
        tv_play_state = view.findViewById(R.id.tv_play_state);
        rl_play_back = view.findViewById(R.id.rl_play_back);
        crv_play_progresss = view.findViewById(R.id.crv_play_progresss);
        iv_play_button = view.findViewById(R.id.iv_play_button);
        // Before any playback TimeCountMax still holds its initial 100; the play branch replaces
        // it with the player's real total.
        crv_play_progresss.setProgress(TimeCountMax);
        // Only type "8" gives the confirm button a different label; every other value, including
        // "6", shows the same label.
        if (!TextUtils.isEmpty(type) && "8".equals(type)) {
            //常见语音
            tv_play_determine.setText("发送");

        } else if (!TextUtils.isEmpty(type) & "6".equals("type")) {
            tv_play_determine.setText("确定");
        } else {
            tv_play_determine.setText("确定");
        }
        tv_play_retake.setOnClickListener(this);
        tv_play_determine.setOnClickListener(this);
        rl_play_back.setOnClickListener(this);
        // PlayTime is in seconds and is shown as zero-padded mm:ss. For example, 75 gives mm=1,
        // ss=15 and "01:15", while 605 gives "10:05". At 60 minutes or more neither branch runs,
        // so the text keeps the layout's value.
        int ss = PlayTime % 60;
        int mm = PlayTime / 60;
        if (mm < 10) {
            if (ss < 10) {
                tv_play_times.setText("0" + mm + ":" + "0" + ss);
            } else {
                tv_play_times.setText("0" + mm + ":" + ss);
            }
        } else if (mm >= 10 && mm < 60) {
            if (ss < 10) {
                tv_play_times.setText(mm + ":" + "0" + ss);
            } else {
                tv_play_times.setText(mm + ":" + ss);
            }
        }
        // Only the window animation changes; the attributes are written back unmodified.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.promptdialog_anim); // 添加动画
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Any dismissal, whether by confirm, retake or a touch outside, passes through onDismiss,
        // which stops the timer and the player.
        this.setOnDismissListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm posts exactly one event, chosen in the same order as retake: type "8" or "6"
            // first, then the bean, then the coordinates.
            case R.id.tv_play_determine:
                //确定按钮

                if ((!TextUtils.isEmpty(type) && type.equals("8")) || type.equals("6")) {
                    //频繁的常用语
                    PinLunBean pinLunBean = new PinLunBean();
                    pinLunBean.setRtime(PlayTime);
                    pinLunBean.setPath(RecordingPath);
                    EventBus.getDefault().post(pinLunBean);
                } else if (busDeleteRecordingBean != null) {
                    // Code 2 is written on the caller's own bean instance, and that same instance
                    // is posted with the recording attached.
                    busDeleteRecordingBean.setCode(2);
                    PhoneticCoordinateBean phoneticCoordinateBean = new PhoneticCoordinateBean();
                    phoneticCoordinateBean.setRtime(PlayTime);
                    phoneticCoordinateBean.setPath(RecordingPath);
                    busDeleteRecordingBean.setPhoneticCoordinateBean(phoneticCoordinateBean);
                    EventBus.getDefault().post(busDeleteRecordingBean);
                } else {
                    //带坐标的语音评语
                    PhoneticCoordinateBean phoneticCoordinateBean = new PhoneticCoordinateBean();
                    phoneticCoordinateBean.setY(y);
                    phoneticCoordinateBean.setX(x);
                    phoneticCoordinateBean.setRtime(PlayTime);
                    phoneticCoordinateBean.setPath(RecordingPath);
                    EventBus.getDefault().post(phoneticCoordinateBean);
                }
                // Dismissing after posting lets onDismiss stop any playback that is still running.
                dismiss();
                break;
            case R.id.tv_play_retake:
                if ((!TextUtils.isEmpty(type) && "8".equals(type)) || "6".equals(type)) {
                    //常用语 或者 频繁的语音
                    RecordingDialog recordingDialog = new RecordingDialog(getContext(), type);
                    recordingDialog.show();
                } else if (busDeleteRecordingBean != null) {
                    //重录同一个点
                    RecordingDialog recordingDialog = new RecordingDialog(getContext(), busDeleteRecordingBean);
                    recordingDialog.show();
                } else {

                    RecordingDialog recordingDialog = new RecordingDialog(getContext(), x, y);
                    recordingDialog.show();

                }
                // The new RecordingDialog is shown before this one is dismissed; onDismiss then
                // stops any playback left running here.
                dismiss();
                break;
            case R.id.rl_play_back:
                //播放或停止录音
                if (isPlay) {
                    // An empty path or a missing file only shows a toast and leaves isPlay true,
                    // so the user can click again.
                    if (!TextUtils.isEmpty(RecordingPath)) {

                        File file = new File(RecordingPath);
                        if (file.exists()) {
                            isPlay = false;
                            tv_play_state.setText("正在播放");
                            iv_play_button.setImageResource(R.drawable.img_suspended);
                            // A fresh PlayUtils is created on every play. The previous one was
                            // stopped by the stop branch, the completion callback or the tick that
                            // reached the end.
                            playUtils = new PlayUtils(getContext());
                            //设置监听
                            playUtils.setOnCompletionListeners(this);
                            //播放本地地址音频
                            playUtils.play(RecordingPath);
                            //获取播放时间
                            TimeCountMax = playUtils.getTotalTime();
                            //设置时间最大进度
                            crv_play_progresss.setMaxProgress(TimeCountMax);
                            crv_play_progresss.setProgress(TimeCountMax);
                            // Ticks start at once and repeat every 100 ms on the Timer's
                            // background thread. Each tick hands its work to the UI thread through
                            // the Activity that scanForActivity finds, because views may only be
                            // touched there.
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    scanForActivity(getContext()).runOnUiThread(new TimerTask() {
                                        @Override
                                        public void run() {
                                            // When the position equals the total, the tick does
                                            // the same reset as the stop branch and cancels its
                                            // own timer; otherwise it moves the ring to the
                                            // current position.
                                            if (playUtils.getcurrentPosition() == TimeCountMax) {
                                                isPlay = true;
                                                iv_play_button.setImageResource(R.drawable.img_play);
                                                if (timer != null) {
                                                    timer.cancel();
                                                }
                                                if (playUtils != null) {
                                                    playUtils.stop();
                                                }
                                                tv_play_state.setText("点击播放");
                                                crv_play_progresss.setProgress(TimeCountMax);

                                            } else {
                                                crv_play_progresss.setProgress(playUtils.getcurrentPosition());
                                            }

                                        }
                                    });

                                }
                            }, 0, 100);
                        } else {
                            ToastUtil.showToast(getContext(),"播放失败,本地文件被删除，请重新录制");
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "播放地址不正确");
                    }

                } else {
                    // Stop branch: polling is cancelled first, then the player is stopped and the
                    // ring is refilled to TimeCountMax.
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (playUtils != null) {
                        isPlay = true;
                        iv_play_button.setImageResource(R.drawable.img_play);
                        playUtils.stop();
                        tv_play_state.setText("点击播放");
                        crv_play_progresss.setProgress(TimeCountMax);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Registered through setOnCompletionListeners in the play branch; it performs the full reset
     * so that the next click plays again.
     */
    @Override
    public void bofangwancheng() {
        if (timer != null) {
            timer.cancel();
        }
        if (playUtils != null) {
            playUtils.stop();
        }
        isPlay = true;
        iv_play_button.setImageResource(R.drawable.img_play);
        tv_play_state.setText("点击播放");
        crv_play_progresss.setProgress(TimeCountMax);
    }

    /**
     * Only shows a toast; the timer, player and isPlay are left unchanged, so the UI stays in its
     * playing state until stop or dismiss.
     */
    @Override
    public void bofangcuowu() {
        ToastUtil.showToast(getContext(), "播放错误");

    }

    /**
     * Follows getBaseContext through ContextWrapper layers until it reaches an Activity. It
     * returns null for a null context or for a chain that holds no Activity. A Dialog created with
     * a theme hands out a wrapped context, so a direct cast would not reach the Activity.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    /**
     * Also runs after confirm and retake, because both call dismiss(); resetting here keeps audio
     * and polling from outliving the dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.e("tag", "对话框销毁");

        if (timer != null) {
            timer.cancel();
        }
        if (playUtils != null) {
            playUtils.stop();
        }
        isPlay = true;
        iv_play_button.setImageResource(R.drawable.img_play);
        tv_play_state.setText("点击播放");
        crv_play_progresss.setProgress(TimeCountMax);

    }
}
