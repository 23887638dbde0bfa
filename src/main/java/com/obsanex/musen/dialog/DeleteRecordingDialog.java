/*
 * Shows a small confirm panel for one recording slot, identified by a view id and a DianView. One
 * button posts an event bean with code 1 on the default EventBus. The other opens a
 * RecordingDialog carrying the same slot data. Both paths close this panel afterwards.
 */
package com.obsanex.musen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obsanex.musen.R;
import com.obsanex.musen.busbean.busDeleteRecordingBean;
import com.obsanex.musen.view.DianView;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除面板，删除对应的录音文件
 */

public class DeleteRecordingDialog extends Dialog implements View.OnClickListener {

    private View view;
    private TextView tv_determine;
    private TextView tv_remake;
    /**
     * Id of the view whose recording this panel acts on. It is copied into every event bean the
     * panel builds.
     */
    private int viewid;
    private DianView dianView;
    /**
     * Rebuilt on each click, so no state carries over between presses.
     */
    private busDeleteRecordingBean busDeleteRecordingBean;

    public DeleteRecordingDialog(Context context,int viewid,DianView dianView) {
        super(context, R.style.PingHuaDialog);
        this.viewid=viewid;
        this.dianView=dianView;
        initView();
    }

    private void initView() {
        view= LayoutInflater.from(getContext()).inflate(R.layout.layout_deleterecording,null);
        setContentView(view);
        tv_determine=(TextView)view.findViewById(R.id.tv_determine);
        tv_remake=(TextView)view.findViewById(R.id.tv_remake);
        tv_determine.setOnClickListener(this);
        tv_remake.setOnClickListener(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setWindowAnimations(R.style.promptdialog_anim);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The confirm button posts a bean with code 1 plus the slot data to whatever
            // subscribes to busDeleteRecordingBean.
            case R.id.tv_determine:
                busDeleteRecordingBean=new busDeleteRecordingBean();
                busDeleteRecordingBean.setCode(1);
                busDeleteRecordingBean.setViewid(viewid);
                busDeleteRecordingBean.setDianView(dianView);
                EventBus.getDefault().post(busDeleteRecordingBean);
                this.dismiss();
                break;
            // This button posts nothing. It hands a bean that has no code set to a new
            // RecordingDialog for the same slot.
            case R.id.tv_remake:
                busDeleteRecordingBean=new busDeleteRecordingBean();
                busDeleteRecordingBean.setViewid(viewid);
                busDeleteRecordingBean.setDianView(dianView);
                RecordingDialog recordingDialog=new RecordingDialog(getContext(),busDeleteRecordingBean);
                recordingDialog.show();
                this.dismiss();
                break;
        }
    }
}
