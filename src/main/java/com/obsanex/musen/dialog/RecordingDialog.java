/*
 * Press-and-hold voice recording dialog. A touch down on the record area starts a RecordingUtils
 * recording and a Timer that fires every 100 ms. Each tick hops onto the hosting Activity's UI
 * thread to advance TimeCount, which drives both the circular progress view and the elapsed-time
 * label. Lifting the finger, or the count reaching TimeCountMax, stops the recording, passes its
 * file path and a length in seconds to a PlayRecordingDialog and dismisses this dialog; a press
 * released after too few ticks instead shows a toast and deletes the file. reset() returns the
 * dialog to idle and runs before every new Timer.
 */
package com.obsanex.musen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsanex.musen.R;
import com.obsanex.musen.busbean.busDeleteRecordingBean;
import com.obsanex.musen.utils.RecordingUtils;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.view.CircleProgressView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class RecordingDialog extends Dialog implements View.OnTouchListener{
    private View view;
    private RelativeLayout rl_recording;
    private TextView tv_cpv_recording_time,tv_clickrecording;
    /**
     * Tick counter, one step per 100 ms timer tick, so 10 steps per second; reset() sets it to -1
     * so the immediate first tick of a new Timer brings it to 0.
     */
    private int TimeCount=1;
    /**
     * Cap of 1210 ticks, about 121 seconds of recording; it is also the progress view's maximum,
     * and the view is parked at this full value whenever the dialog is idle.
     */
    private int TimeCountMax=1210;
    private Timer timer=null;
    private CircleProgressView cpv_recording;
    private RecordingUtils recordingUtils;
    /**
     * Path of the file written by the current recording, read back when the recording is passed on
     * or deleted.
     */
    private String RecordingPath="";
    /**
     * Wall-clock time of the touch down; used only to build the time label.
     */
    private long StartTime=0;
    /**
     * When it is "8" or "6", selects the PlayRecordingDialog constructor that takes this string.
     */
    private String type="";
    /**
     * Recording length in whole seconds passed on, computed as TimeCount/10 - 1, e.g. 1210 ticks
     * give 120.
     */
    private int PlayTime=0;
    /**
     * x and y are passed unchanged to PlayRecordingDialog when neither type nor the bean selects
     * another constructor.
     */
    private float x;
    private float y;
    private busDeleteRecordingBean busDeleteRecordingBean;

    /**
     * Each of the three constructors stores one kind of payload; whichever is filled in decides
     * which PlayRecordingDialog constructor is used after recording.
     */
    public RecordingDialog(Context context,float x,float y) {
        super(context, R.style.PingHuaDialog);
        this.x=x;
        this.y=y;
        initView();
    }

    public RecordingDialog(@NonNull Context context,busDeleteRecordingBean busDeleteRecordingBean) {
        super(context, R.style.PingHuaDialog);
        this.busDeleteRecordingBean=busDeleteRecordingBean;
        initView();
    }

    public RecordingDialog(@NonNull Context context,String type) {
        super(context, R.style.PingHuaDialog);
        this.type=type;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_recording, null);
        setContentView(view);
        rl_recording=(RelativeLayout)view.findViewById(R.id.rl_recording);
        tv_cpv_recording_time=(TextView)view.findViewById(R.id.tv_cpv_recording_time);
        tv_clickrecording=(TextView)view.findViewById(R.id.tv_clickrecording);
        cpv_recording=(CircleProgressView)view.findViewById(R.id.cpv_recording);
        // Max and progress set to the same value leave the ring full before any press.
        cpv_recording.setMaxProgress(TimeCountMax);
        cpv_recording.setProgress(TimeCountMax);
        // A touch listener rather than a click listener is needed because a recording lasts from
        // ACTION_DOWN until ACTION_UP.
        rl_recording.setOnTouchListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.promptdialog_anim);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Cancels any Timer left from an earlier press; a cancelled java.util.Timer cannot
                // be scheduled again, which is why a new Timer is built below.
                reset();
                RecordingPath="";
                StartTime=System.currentTimeMillis();
                recordingUtils=new RecordingUtils(getContext());
                tv_clickrecording.setText("正在录音");
                recordingUtils.startRecording();
                RecordingPath=recordingUtils.getFilePath();
                timer=new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run on a background thread, so view updates are posted to
                        // the Activity found by unwrapping the dialog's context.
                        scanForActivity(getContext()).runOnUiThread(new TimerTask() {
                            @Override
                            public void run() {
                                TimeCount++;
                                cpv_recording.setProgress(TimeCount);
                                // Reaching the cap ends the recording from the tick itself, with
                                // the same hand-off as ACTION_UP but without the minimum-length
                                // check.
                                if(TimeCount==TimeCountMax){
                                    PlayTime=(TimeCount/10)-1;
                                    recordingUtils.stopRecording();
                                    reset();
                                    // Because && binds tighter than ||, this is true when type is
                                    // "8" or "6".
                                    if(!TextUtils.isEmpty(type)&&type.equals("8")||type.equals("6")){
                                        PlayRecordingDialog playRecordingDialog=new PlayRecordingDialog(getContext(),RecordingPath,type,PlayTime);
                                        playRecordingDialog.show();
                                    }else if(busDeleteRecordingBean!=null){
                                        PlayRecordingDialog playRecordingDialog=new PlayRecordingDialog(getContext(),RecordingPath,busDeleteRecordingBean,PlayTime);
                                        playRecordingDialog.show();
                                    }else {
                                        PlayRecordingDialog playRecordingDialog=new PlayRecordingDialog(getContext(),RecordingPath,x,y,PlayTime);
                                        playRecordingDialog.show();
                                    }
                                    dismiss();
                                }else {
                                    // Subtracting 1000 ms keeps the label one second behind the
                                    // touch-down time, and the cast applies to the difference
                                    // before dividing. Example: 65,400 ms after touch down gives
                                    // 64,400 ms, 64 s, ms = 4 and ss = 1, shown as "01:04".
                                    long time = System.currentTimeMillis()-1000;
                                    int second = (int) (time - StartTime) / 1000;
                                    int ms = second % 60;//秒
                                    int ss = second / 60;//分钟
                                    if (ss < 10) {   //计时小于10分
                                        if (ms < 10) {   //计时秒小于10秒
                                            tv_cpv_recording_time.setText("0" + ss + ":0" + ms);
                                        } else {
                                            tv_cpv_recording_time.setText("0" + ss + ":" + ms);
                                        }
                                    } else if (ss >= 10) {
                                        if (ss < 60) {
                                            if (ms < 10) {   //计时秒小于10秒
                                                tv_cpv_recording_time.setText(ss + ":0" + ms);
                                            } else {
                                                tv_cpv_recording_time.setText(ss + ":" + ms);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                },0,100);
                break;
            case MotionEvent.ACTION_UP:
                recordingUtils.stopRecording();
                PlayTime=(TimeCount/10)-1;
                // More than 30 ticks, roughly three seconds of holding, counts as a recording
                // worth passing on.
                if(TimeCount>30){
                    if(!TextUtils.isEmpty(type)&&"8".equals(type)||"6".equals(type)){
                        PlayRecordingDialog playRecordingDialog=new PlayRecordingDialog(getContext(),RecordingPath,type,PlayTime);
                        playRecordingDialog.show();
                    }else if(busDeleteRecordingBean!=null){
                        PlayRecordingDialog playRecordingDialog=new PlayRecordingDialog(getContext(),RecordingPath,busDeleteRecordingBean,PlayTime);
                        playRecordingDialog.show();
                    }else {
                        PlayRecordingDialog playRecordingDialog=new PlayRecordingDialog(getContext(),RecordingPath,x,y,PlayTime);
                        playRecordingDialog.show();
                    }
                    dismiss();
                } else {
                    ToastUtil.showToast(getContext(),"录制时间低于2秒");
                    // For a too-short recording the file is removed if it exists; any exception
                    // from the deletion is swallowed, so the dialog simply returns to idle.
                    try{
                        File file=new File(RecordingPath);
                        if (file.exists())
                            file.delete();
                    }catch (Exception e){

                    }
                }
                // Runs in both branches so the Timer stops and no more ticks fire after release.
                reset();
                break;
        }
        return true;
    }

    /**
     * Stops the current Timer if there is one, sets TimeCount to -1, and restores the label texts
     * and a full progress ring; called before each recording, on release and at the cap.
     */
    private void reset(){
        if(timer!=null)
        timer.cancel();
        TimeCount=-1;
        tv_cpv_recording_time.setText("00:00");
        cpv_recording.setProgress(TimeCountMax);
        tv_clickrecording.setText("点击录音");
    }
    /**
     * Follows the chain of ContextWrapper base contexts until an Activity is found; returns null
     * if the context is null or the chain ends without an Activity.
     */
    private static Activity scanForActivity(Context cont) {
        return cont == null ? null : cont instanceof Activity ? (Activity) cont
                : cont instanceof ContextWrapper ? scanForActivity(((ContextWrapper) cont).getBaseContext()) : null;
    }
}
