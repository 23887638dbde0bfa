/*
 * Shows a bottom sheet for scoring a drawing: up to seven seek bars, each with a live number, and
 * a running total. The type string given at construction decides which rows are visible and what
 * their titles read. In saveData, the same string decides which bar values are copied into the
 * ReviewDrawingBean. Pressing the leave-message button copies the scores, opens a
 * LeaveMessageDialog with the same bean and type, and dismisses this dialog. The bean is changed
 * through its setters, so the caller's instance holds the scores.
 */
package com.obsanex.musen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obsanex.musen.R;
import com.obsanex.musen.android.bean.ReviewDrawingBean;

public class DradedDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    /**
     * Used to inflate the layout and to build the follow-up LeaveMessageDialog.
     */
    private Context context;
    /**
     * Bars are numbered 001 to 008 with no 004. The same suffix ties a bar to its tv_ value label,
     * its tvt_ title and its ll_ row.
     */
    private SeekBar sb_001,sb_002,sb_003,
            sb_005,sb_006,sb_007,sb_008;
    private TextView tv_score,tv_001,tv_002,tv_003,
            tv_005,tv_006,tv_007,tv_008,
            tvt_001,tvt_002,tvt_003,
            tvt_005,tvt_006,tvt_007,tvt_008;
    private LinearLayout ll_001,ll_002,ll_003,ll_005,ll_006,ll_007,ll_008;
    /**
     * Receives the scores. When it is null, the button only closes the dialog.
     */
    private ReviewDrawingBean reviewDrawingBean;
    /**
     * Compared by exact string match against four type names. Any other value, including null,
     * matches no branch.
     */
    private String ImageType;

    public DradedDialog(Context context, ReviewDrawingBean reviewDrawingBean, String ImageType) {
        super(context, R.style.PromptDialog);
        this.context = context;
        this.reviewDrawingBean=reviewDrawingBean;
        this.ImageType=ImageType;
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the root layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_draded,null);
        setContentView(view);
        Button bt_LeaveMessage=(Button)view.findViewById(R.id.bt_LeaveMessage);
        bt_LeaveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
        sb_001=(SeekBar)view.findViewById(R.id.sb_001);
        sb_002=(SeekBar)view.findViewById(R.id.sb_002);
        sb_003=(SeekBar)view.findViewById(R.id.sb_003);
        sb_005=(SeekBar)view.findViewById(R.id.sb_005);
        sb_006=(SeekBar)view.findViewById(R.id.sb_006);
        sb_007=(SeekBar)view.findViewById(R.id.sb_007);
        sb_008=(SeekBar)view.findViewById(R.id.sb_008);
        // All seven bars share this dialog as their listener, so onProgressChanged tells them
        // apart by view id.
        sb_001.setOnSeekBarChangeListener(this);
        sb_002.setOnSeekBarChangeListener(this);
        sb_003.setOnSeekBarChangeListener(this);
        sb_005.setOnSeekBarChangeListener(this);
        sb_006.setOnSeekBarChangeListener(this);
        sb_007.setOnSeekBarChangeListener(this);
        sb_008.setOnSeekBarChangeListener(this);

        tv_001=(TextView)view.findViewById(R.id.tv_001);
        tv_002=(TextView)view.findViewById(R.id.tv_002);
        tv_003=(TextView)view.findViewById(R.id.tv_003);
        tv_005=(TextView)view.findViewById(R.id.tv_005);
        tv_006=(TextView)view.findViewById(R.id.tv_006);
        tv_007=(TextView)view.findViewById(R.id.tv_007);
        tv_008=(TextView)view.findViewById(R.id.tv_008);

        tvt_001=(TextView)view.findViewById(R.id.tvt_001);
        tvt_002=(TextView)view.findViewById(R.id.tvt_002);
        tvt_003=(TextView)view.findViewById(R.id.tvt_003);
        tvt_005=(TextView)view.findViewById(R.id.tvt_005);
        tvt_006=(TextView)view.findViewById(R.id.tvt_006);
        tvt_007=(TextView)view.findViewById(R.id.tvt_007);
        tvt_008=(TextView)view.findViewById(R.id.tvt_008);

        ll_001=(LinearLayout)view.findViewById(R.id.ll_001);
        ll_002=(LinearLayout)view.findViewById(R.id.ll_002);
        ll_003=(LinearLayout)view.findViewById(R.id.ll_003);
        ll_005=(LinearLayout)view.findViewById(R.id.ll_005);
        ll_006=(LinearLayout)view.findViewById(R.id.ll_006);
        ll_007=(LinearLayout)view.findViewById(R.id.ll_007);
        ll_008=(LinearLayout)view.findViewById(R.id.ll_008);

        // 素描 shows six rows, 001 to 007, and hides 008.
        if("素描".equals(ImageType)){
            ll_001.setVisibility(View.VISIBLE);
            ll_002.setVisibility(View.VISIBLE);
            ll_003.setVisibility(View.VISIBLE);
            ll_005.setVisibility(View.VISIBLE);
            ll_006.setVisibility(View.VISIBLE);
            ll_007.setVisibility(View.VISIBLE);
            ll_008.setVisibility(View.GONE);
            tvt_001.setText("构图");
            tvt_002.setText("基本型");
            tvt_003.setText("体积空间");
            tvt_005.setText("黑白灰");
            tvt_006.setText("深入程度");
            tvt_007.setText("质感");

        }else if("色彩".equals(ImageType)){
            // 色彩 shows five rows and hides both 007 and 008.
            ll_001.setVisibility(View.VISIBLE);
            ll_002.setVisibility(View.VISIBLE);
            ll_003.setVisibility(View.VISIBLE);
            ll_005.setVisibility(View.VISIBLE);
            ll_006.setVisibility(View.VISIBLE);
            ll_007.setVisibility(View.GONE);
            ll_008.setVisibility(View.GONE);
            tvt_001.setText("构图、构造");
            tvt_002.setText("色彩关系");
            tvt_003.setText("塑造能力");
            tvt_005.setText("质感");
            tvt_006.setText("品质");

        }else if("速写".equals(ImageType)){
            // 速写 shows the same six rows as 素描, each with its own title.
            ll_001.setVisibility(View.VISIBLE);
            ll_002.setVisibility(View.VISIBLE);
            ll_003.setVisibility(View.VISIBLE);
            ll_005.setVisibility(View.VISIBLE);
            ll_006.setVisibility(View.VISIBLE);
            ll_007.setVisibility(View.VISIBLE);
            ll_008.setVisibility(View.GONE);
            tvt_001.setText("构图");
            tvt_002.setText("动态");
            tvt_003.setText("人物特征");
            tvt_005.setText("比例关系");
            tvt_006.setText("线条");
            tvt_007.setText("画面节奏");

        }else if("设计".equals(ImageType)){
            // 设计 shows only four rows: 001, 002, 003 and 005.
            ll_001.setVisibility(View.VISIBLE);
            ll_002.setVisibility(View.VISIBLE);
            ll_003.setVisibility(View.VISIBLE);
            ll_005.setVisibility(View.VISIBLE);
            ll_006.setVisibility(View.GONE);
            ll_007.setVisibility(View.GONE);
            ll_008.setVisibility(View.GONE);
            tvt_001.setText("创意");
            tvt_002.setText("构成构图");
            tvt_003.setText("造型塑造");
            tvt_005.setText("颜色与和黑白灰");
        }

        // An unmatched type skips every branch above, so rows and titles stay as the layout file
        // sets them.
        tv_score=(TextView)view.findViewById(R.id.tv_score);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.promptdialog_anim);
        // Stretches the dialog to the full display width. Together with bottom gravity, this lays
        // it along the bottom edge.
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Copies scores by position, not by title: bar 001 goes to PptComposition, 002 to
     * PptModelling, 003 to PptStructure, 005 to PptBwa, 006 to PptSpace and 007 to PptVolume. Each
     * type writes only the bars it shows, and bar 008 is never read here.
     */
    private void saveData(){
        if(reviewDrawingBean!=null){
            if("素描".equals(ImageType)){
                reviewDrawingBean.setPptComposition(sb_001.getProgress());
                reviewDrawingBean.setPptModelling(sb_002.getProgress());
                reviewDrawingBean.setPptStructure(sb_003.getProgress());
                reviewDrawingBean.setPptBwa(sb_005.getProgress());
                reviewDrawingBean.setPptSpace(sb_006.getProgress());
                reviewDrawingBean.setPptVolume(sb_007.getProgress());
            }else if("色彩".equals(ImageType)){
                reviewDrawingBean.setPptComposition(sb_001.getProgress());
                reviewDrawingBean.setPptModelling(sb_002.getProgress());
                reviewDrawingBean.setPptStructure(sb_003.getProgress());
                reviewDrawingBean.setPptBwa(sb_005.getProgress());
                reviewDrawingBean.setPptSpace(sb_006.getProgress());
            }else if("速写".equals(ImageType)){
                reviewDrawingBean.setPptComposition(sb_001.getProgress());
                reviewDrawingBean.setPptModelling(sb_002.getProgress());
                reviewDrawingBean.setPptStructure(sb_003.getProgress());
                reviewDrawingBean.setPptBwa(sb_005.getProgress());
                reviewDrawingBean.setPptSpace(sb_006.getProgress());
                reviewDrawingBean.setPptVolume(sb_007.getProgress());
            }else if("设计".equals(ImageType)){
                reviewDrawingBean.setPptComposition(sb_001.getProgress());
                reviewDrawingBean.setPptModelling(sb_002.getProgress());
                reviewDrawingBean.setPptStructure(sb_003.getProgress());
                reviewDrawingBean.setPptBwa(sb_005.getProgress());
            }
            // Opened even when the type matched no branch, in which case the bean carries no new
            // scores.
            LeaveMessageDialog leaveMessageDialog=new LeaveMessageDialog(context,reviewDrawingBean,ImageType);
            leaveMessageDialog.show();
        }
        // Runs in every case, so the dialog also closes when there is no bean.
        this.dismiss();
    }

    /**
     * Runs for user drags and programmatic changes alike, since fromUser is not checked. It
     * mirrors the moved bar into its own label, then recomputes the total from all seven bars,
     * whether visible or hidden. For example, bars at 8, 7, 6, 9, 5, 0 and 0 give a total of 35.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()){
            case R.id.sb_001:
                tv_001.setText(progress+"");
                break;
            case R.id.sb_002:
                tv_002.setText(progress+"");
                break;
            case R.id.sb_003:
                tv_003.setText(progress+"");
                break;
            case R.id.sb_005:
                tv_005.setText(progress+"");
                break;
            case R.id.sb_006:
                tv_006.setText(progress+"");
                break;
            case R.id.sb_007:
                tv_007.setText(progress+"");
                break;
            case R.id.sb_008:
                tv_008.setText(progress+"");
                break;
        }
        // Shown as a plain integer string, built by concatenating the sum with an empty string.
        tv_score.setText((sb_001.getProgress()+sb_002.getProgress()+sb_003.getProgress()
                +sb_005.getProgress()+sb_006.getProgress()+sb_007.getProgress()
                +sb_008.getProgress())+"");
    }

    /**
     * Touch start and stop need no handling, because all updates happen in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
