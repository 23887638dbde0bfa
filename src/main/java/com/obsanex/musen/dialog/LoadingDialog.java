/*
 * Builds a small loading dialog, a third of the screen wide and a sixth tall, with a progress
 * wheel and a text prompt. From construction onward a CountDownTimer changes the wheel's bar
 * colour every 800 ms through seven entries, then stops. The back key is swallowed, so only code
 * can close it.
 */
package com.obsanex.musen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obsanex.musen.R;
import com.obsanex.musen.view.ProgressWheel;
import com.obsanex.musen.view.loading.ProgressHelper;

public class LoadingDialog extends Dialog{
	private Context context;
	private TextView tv_prompt;
	private ProgressWheel iv_Img;
	/**
	 * Starting at -1 makes the first tick select entry 0.
	 */
	private int tickIndex = -1;
	public LoadingDialog(Context context) {
		super(context, R.style.LoaingDialog);
		this.context=context;
		initView();
	}
	
	private void initView() {
		View views = LayoutInflater.from(context).inflate(R.layout.layout_loadingdialog, null);
		setContentView(views);
		iv_Img=(ProgressWheel)views.findViewById(R.id.iv_Img);
		final ProgressHelper mProgressHelper = new ProgressHelper(context);
        mProgressHelper.setProgressWheel(iv_Img);
        // The timer runs 8800 ms with ticks every 800 ms, about eleven ticks, so the seven colours
        // wrap once. It starts in the constructor, not on show(), and after it ends the wheel
        // keeps the last colour set.
        new CountDownTimer(8800, 800) {
			@Override
			public void onTick(long arg0) {
				// The modulo keeps the index in 0–6. Entries 2 and 6 use the same colour.
				tickIndex = (tickIndex + 1) % 7;
		        switch (tickIndex) {
		            case 0:
		                mProgressHelper.setBarColor(context.getResources().getColor(R.color.blue_btn_bg_color));
		                break;
		            case 1:
		                mProgressHelper.setBarColor(context.getResources().getColor(R.color.material_deep_teal_50));
		                break;
		            case 2:
		                mProgressHelper.setBarColor(context.getResources().getColor(R.color.success_stroke_color));
		                break;
		            case 3:
		                mProgressHelper.setBarColor(context.getResources().getColor(R.color.material_deep_teal_20));
		                break;
		            case 4:
		                mProgressHelper.setBarColor(context.getResources().getColor(R.color.material_blue_grey_80));
		                break;
		            case 5:
		                mProgressHelper.setBarColor(context.getResources().getColor(R.color.warning_stroke_color));
		                break;
		            case 6:
		                mProgressHelper.setBarColor(context.getResources().getColor(R.color.success_stroke_color));
		                break;
		        }
			}
			@Override
			public void onFinish() {
				// Resetting to -1 does not restart the timer; no code here starts it again.
				tickIndex = -1;
			}
		}.start();
        
        tv_prompt=(TextView)views.findViewById(R.id.tv_prompt);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 设置显示动画
		dialogWindow.setWindowAnimations(R.style.promptdialog_anim);
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// For example, a 1080×1920 display gives a 360×320 dialog.
		lp.width = (d.widthPixels) / 3; // 宽度为屏幕3分之一
		lp.height = (d.heightPixels) / 6;//整屏幕6分之一
		dialogWindow.setAttributes(lp);
		setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
				// Returning true consumes the back key so the dialog cannot be closed with it.
				// Other keys get default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
	}
	
	public void setLoadingText(String loadingText) {
		// tv_prompt is found in initView, which the constructor runs, so this can be called right
		// after construction.
		tv_prompt.setText(loadingText);
		
	}
}
