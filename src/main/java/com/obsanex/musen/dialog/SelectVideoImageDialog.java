/*
 * Choice dialog offering image, video or cancel. Every button click dismisses the dialog; the
 * image and video buttons first call the matching method of the listener given to
 * setButtonOnClickListener, if one was set. The window width is the display width divided by 1.3.
 */
package com.obsanex.musen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.obsanex.musen.R;

public class SelectVideoImageDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    private Context context;
    private View views;
    private Button bt_cancel, bt_image, bt_video;

    /**
     * Callback for the two choices; one of its methods is called per image or video click, before
     * the dialog closes.
     */
    public interface onButtonOnClickListenerInterface {
         void image();

        void video();
    }

    /**
     * Null until setButtonOnClickListener is called; with no listener the choice buttons only
     * dismiss.
     */
    private SelectVideoImageDialog.onButtonOnClickListenerInterface onButtonOnClickListenerInterface;

    public SelectVideoImageDialog(Context context) {
        super(context, R.style.PromptDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        views = LayoutInflater.from(context).inflate(R.layout.layout_selectvideoimage, null);
        setContentView(views);
        bt_cancel = (Button) views.findViewById(R.id.bt_cancel);
        bt_image = (Button) views.findViewById(R.id.bt_image);
        bt_video = (Button) views.findViewById(R.id.bt_video);
        bt_cancel.setOnClickListener(this);
        bt_image.setOnClickListener(this);
        bt_video.setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.promptdialog_anim);
        // For example, a 1080-pixel-wide display gives 1080 / 1.3 = 830.77, truncated to 830
        // pixels.
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() / 1.3);
        dialogWindow.setAttributes(lp);
        setOnDismissListener(this);
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void onClick(View v) {
        // All three buttons share this handler, registered in initView, and are told apart by view
        // id.
        switch (v.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_image:
                if (onButtonOnClickListenerInterface != null)
                    onButtonOnClickListenerInterface.image();
                dismiss();
                break;
            case R.id.bt_video:
                if (onButtonOnClickListenerInterface != null)
                    onButtonOnClickListenerInterface.video();
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Replaces any earlier listener; clicks read the field when they happen, so setting it before
     * or after show() both work.
     */
    public void setButtonOnClickListener(SelectVideoImageDialog.onButtonOnClickListenerInterface onButtonOnClickListenerInterface) {
        this.onButtonOnClickListenerInterface = onButtonOnClickListenerInterface;
    }

    /**
     * Registered on the dialog itself in initView; dismissing takes no extra action here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
