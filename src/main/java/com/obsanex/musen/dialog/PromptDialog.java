/*
 * A reusable prompt dialog that shows either a single-button or a two-button footer, fixed once in
 * the constructor. The caller then sets title, content and per-button listeners through the
 * setters. Each button runs its listener, if one was set, and then always dismisses the dialog.
 * The window is sized to 80% of the screen width.
 */
package com.obsanex.musen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obsanex.musen.R;

/**
 * 提示框
 */

public class PromptDialog extends Dialog implements View.OnClickListener {
    //单个按钮
    public static int TYPE_SINGLE = 1;
    //两个按钮
    public static int TYPE_BOTH = 2;
    private Context context;
    /**
     * Defaults to TYPE_BOTH. The constructor replaces it only with TYPE_SINGLE or TYPE_BOTH, so
     * any other value still yields the two-button footer.
     */
    private int type=TYPE_BOTH;
    private TextView tv_title;
    private TextView tv_content;
    private Button bt_cancel;
    private Button bt_determine;
    private Button bt_neutral;

    private LeftonClick leftonClick;
    private RightonClick rightonClick;
    private NeutralonClick neutralonClick;

    public PromptDialog(Context context,int type) {
        super(context, R.style.PromptDialog);
        this.context = context;
        if (type==TYPE_SINGLE||type==TYPE_BOTH){
            this.type=type;
        }
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_promptdialog, null);
        setContentView(view);
        // Only one footer group is made visible, yet all three buttons are looked up and wired
        // either way. Which buttons appear depends on how the layout splits them between ll_single
        // and ll_both.
        if (type==TYPE_SINGLE){
            findViewById(R.id.ll_single).setVisibility(View.VISIBLE);
        }else if (type==TYPE_BOTH){
            findViewById(R.id.ll_both).setVisibility(View.VISIBLE);
        }



        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        bt_determine = view.findViewById(R.id.bt_determine);
        bt_cancel = view.findViewById(R.id.bt_cancel);
        bt_neutral=view.findViewById(R.id.bt_neutral);
        bt_determine.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        bt_neutral.setOnClickListener(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.promptdialog_anim); // 添加动画
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // For example, a screen 1080 pixels wide gives 864; the cast drops any fraction.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8

        dialogWindow.setAttributes(lp);
    }

    /**
     * Overloads Dialog.setTitle with a String parameter, so a String argument sets the layout's
     * tv_title rather than the window title.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    /**
     * The text goes on bt_determine. A null listener keeps any listener set earlier instead of
     * clearing it.
     */
    public void setLeftonClick(String lefttext,LeftonClick leftonClick) {
        bt_determine.setText(lefttext);
        if (leftonClick != null) {
            this.leftonClick = leftonClick;
        }
    }

    /**
     * The right button is bt_cancel; with no listener set it still dismisses the dialog.
     */
    public void setRightonClick(String righttext,RightonClick rightonClick) {
        bt_cancel.setText(righttext);
        if (rightonClick != null) {
            this.rightonClick = rightonClick;
        }
    }
    public void setNeutralonClick(String text,NeutralonClick neutralonClick){
        bt_neutral.setText(text);
        if (neutralonClick!=null){
            this.neutralonClick=neutralonClick;
        }
    }

    @Override
    public void onClick(View v) {
        // In every case the listener runs before dismiss(), so it executes while the dialog is
        // still showing.
        switch (v.getId()) {
            case R.id.bt_neutral:
                //中间按钮点击
                if (neutralonClick != null) {
                    neutralonClick.onClick(v);
                }
                dismiss();
                break;
            case R.id.bt_determine:
                //左侧按钮点击
                if (leftonClick != null) {
                    leftonClick.onClick(v);
                }
                dismiss();
                break;
            case R.id.bt_cancel:
                //右侧按钮默认是取消
                if (rightonClick != null) {
                    rightonClick.onClick(v);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface LeftonClick {
        void onClick(View v);
    }

    public interface RightonClick {
        void onClick(View v);
    }
    public interface NeutralonClick{
        void onClick(View v);
    }
}
