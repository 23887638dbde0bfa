/*
 * Shows a phonetic-coordinate dot, inflated from layout_draw_point, that either reports a tap on
 * its delete icon to a listener or, while that icon is hidden, plays the bean's recording in a
 * popup anchored on the dot. The view registers for EventBus PlayStateBean events when created and
 * again before each popup, and any such event closes its open popup. Opening a popup first posts
 * PlayStateBean(false), so the other registered dots close theirs. Closing it stops playback,
 * posts the event again and unregisters this view. Only the four-argument constructor supplies the
 * PlayRecordingUtils that playback needs.
 */
package com.obsanex.musen.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obsanex.musen.R;
import com.obsanex.musen.android.bean.PhoneticCoordinateBean;
import com.obsanex.musen.busbean.PlayStateBean;
import com.obsanex.musen.utils.PlayRecordingUtils;
import com.obsanex.musen.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DianView extends LinearLayout {
    private onClickListenerInterface clickListenerInterface;
    private  View view;
    private ImageView iv_dian;
    private ImageView iv_dian_delete;
    /**
     * Set during layout to true when the popup is wider than the room between this view's right
     * edge and the screen width.
     */
    private boolean isscreen=false;
    private PopupWindow popupWindow;
    /**
     * Cast from the constructor argument, so both constructors need an Activity; isFinishing is
     * checked on it before the popup is shown.
     */
    private Activity context;
    private PhoneticCoordinateBean withPatBusBean;
    /**
     * Null when the two-argument constructor is used, which turns dot taps into no-ops.
     */
    private PlayRecordingUtils playRecordingUtils;
    private boolean isCancel;

    public DianView(Context context, PhoneticCoordinateBean withPatBusBean) {
        super(context);
        this.context= (Activity) context;
        this.withPatBusBean=withPatBusBean;
        initView();
    }
    public DianView(Context context, PhoneticCoordinateBean withPatBusBean, PlayRecordingUtils playRecordingUtils, boolean isCancel) {
       super(context);
        this.context= (Activity) context;
        this.withPatBusBean=withPatBusBean;
        this.playRecordingUtils=playRecordingUtils;
        this.isCancel=isCancel;

        initView();
    }

    private void initView() {
        // Registers before any popup exists; onEvent skips the dismiss while popupWindow is still
        // null.
        EventBus.getDefault().register(this);
        view= LayoutInflater.from(context).inflate(R.layout.layout_draw_point,null);
        addView(view);
        iv_dian= (ImageView) view.findViewById(R.id.iv_dian);
        iv_dian_delete= (ImageView) view.findViewById(R.id.iv_dian_delete);
        iv_dian_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires setonClickListenerInterface to have been called before the delete icon
                // is tapped.
                DianView.this.clickListenerInterface.DianonClick(view);
            }
        });
        iv_dian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback only starts when the delete icon is GONE, so a dot in delete mode
                // ignores taps on itself.
                if (iv_dian_delete.getVisibility()==GONE){
                    if (playRecordingUtils!=null){
                        isCancel=false;
                        playRecordingUtils.stopRecording();
                        // While this view is registered, the post also reaches its own onEvent and
                        // closes an earlier popup, and reaches every other registered dot.
                        EventBus.getDefault().post(new PlayStateBean(false));
                        // Here view is the tapped dot image, which becomes the popup's anchor.
                        showPopupWindow(view);
                    }
                }


            }
        });
    }

    public void setisDeleteView(boolean isb){
        iv_dian_delete.setVisibility(isb?VISIBLE:GONE);
    }
    public void setText(String text) {
        TextView tv_view= (TextView) view.findViewById(R.id.tv_view);
        tv_view.setText(text);
    }

    public String getTextString() {
        TextView tv_view = (TextView) view.findViewById(R.id.tv_view);
        return tv_view.getText().toString().trim();
    }

    public void setonClickListenerInterface(onClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface=clickListenerInterface;
    }

    //点击音标文字按钮弹框
  private void showPopupWindow(View view) {

        // 一个自定义的布局，作为显示的内容
        final View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_dian_play, null);

        // The dismiss listener unregisters this view, so each new popup registers it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Hands the bean's path, the popup's horn image and the argument 2 to startRecording2; the
        // matching stopRecording call sits in the dismiss listener.
        playRecordingUtils.startRecording2(getContext(),withPatBusBean.getPath(),contentView.findViewById(R.id.iv_horn),2);
        TextView tv_time= (TextView) contentView.findViewById(R.id.tv_time);
        // Shows the bean's rtime followed by an apostrophe, e.g. 5 becomes "5'".
        tv_time.setText(withPatBusBean.getRtime()+"'");
        contentView.setFocusable(true);
        // Zero measure specs mean unspecified, so the content is measured at its natural size.
        contentView.measure(0,0);
         popupWindow = new PopupWindow(contentView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,true);
        contentView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A tap on the content, a touch outside the popup and an incoming PlayStateBean
                // all close the popup and lead here.
                playRecordingUtils.stopRecording();
                EventBus.getDefault().post(new PlayStateBean(false));
                EventBus.getDefault().unregister(DianView.this);
            }
        });
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                         // Example: screen width 1080 and getRight 900 leave 180, which is less
                         // than a 250-px-wide popup, so isscreen becomes true.
                         isscreen = ScreenUtils.getScreenWidth(getContext())-getRight() < contentView.getWidth();
                        // Removed after the first layout pass, so isscreen is computed once per
                        // popup.
                        contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        //设置可触摸，否则无法点击
        popupWindow.setTouchable(true);
        // Replaces the focusable true passed to the constructor, so the popup is finally shown
        // non-focusable.
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
// 这里如果返回true的话，touch事件将被拦截
// 拦截后 PoppopWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        // Showing on a finishing activity or on a popup that is already showing is skipped.
        if (!context.isFinishing()&&!popupWindow.isShowing()){
            if (isscreen){
                // Example: a 40×40 px dot gives offsets -10 and -42, so the popup starts a quarter
                // of the dot's width to its left and 2 px above its top instead of below it.
                popupWindow.showAsDropDown(view, -(iv_dian.getWidth() / 4), -(iv_dian.getHeight() + 2));
            }else {
                popupWindow.showAsDropDown(view, -(iv_dian.getWidth() / 4), -(iv_dian.getHeight() + 2));
            }
        }
    }

    public interface onClickListenerInterface{
        void DianonClick(View view);
    }
    @Subscribe
    public void onEvent(PlayStateBean event){
        if (event!=null&&popupWindow!=null){
            popupWindow.dismiss();

        }
    }
}
