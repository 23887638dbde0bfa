/*
 * Binds the views of a TeacherDTInfoActivity layout into the activity's fields and sends clicks on
 * three of them to the activity's onClick, then undoes both on unbind. The constructor looks up
 * each view by id under source and casts it to the field's declared type. Three clickable views
 * are also kept in this object's own fields, so unbind can still reach them to remove their
 * listeners. unbind works once per binding and throws on any later call.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.R;
import com.obsanex.musen.utils.video.TextureVideoView;
import com.obsanex.musen.view.FullListView;
import com.obsanex.musen.view.TitleBarView;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class TeacherDTInfoActivity_ViewBinding<T extends TeacherDTInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, so null here means the bindings were
   * already released.
   */
  protected T target;

  /**
   * Holds the btn_yuyin view itself so unbind can detach its listener after the activity field has
   * been nulled.
   */
  private View btnYuyinView;

  private View tvSendmsgView;

  private View ivYuyinpinlunView;

  @UiThread
  public TeacherDTInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once without a type, then cast for the field and
    // given a listener, so both use the same view.
    View view;
    // A missing id or a view of another type makes the lookup throw, and the quoted field name
    // goes into the error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvDtName = Utils.findRequiredViewAsType(source, R.id.tv_dt_name, "field 'tvDtName'", TextView.class);
    target.ivYuyinPic = Utils.findRequiredViewAsType(source, R.id.iv_yuyin_pic, "field 'ivYuyinPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_yuyin, "field 'btnYuyin' and method 'onClick'");
    target.btnYuyin = Utils.castView(view, R.id.btn_yuyin, "field 'btnYuyin'", TextView.class);
    btnYuyinView = view;
    // The debouncing listener drops a repeat click until the first one has been handled on the
    // main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onClick, so the activity has to tell them apart
        // by the view it is passed.
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvZanName = Utils.findRequiredViewAsType(source, R.id.tv_zan_name, "field 'tvZanName'", TextView.class);
    target.edtSendMsgContent = Utils.findRequiredViewAsType(source, R.id.edt_send_msg_content, "field 'edtSendMsgContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendmsg, "field 'tvSendmsg' and method 'onClick'");
    target.tvSendmsg = Utils.castView(view, R.id.tv_sendmsg, "field 'tvSendmsg'", TextView.class);
    tvSendmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomSendmsg = Utils.findRequiredViewAsType(source, R.id.ll_bottom_sendmsg, "field 'llBottomSendmsg'", LinearLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_pic_position, "field 'tvIndex'", TextView.class);
    target.rlViewpager = Utils.findRequiredViewAsType(source, R.id.rl_viewpager, "field 'rlViewpager'", RelativeLayout.class);
    // The layout must hold a PercentLinearLayout under this id, or the typed lookup throws.
    target.rl_fukongjian = Utils.findRequiredViewAsType(source, R.id.rl_fukongjian, "field 'rl_fukongjian'", PercentLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_yuyinpinlun, "field 'ivYuyinpinlun' and method 'onClick'");
    target.ivYuyinpinlun = Utils.castView(view, R.id.iv_yuyinpinlun, "field 'ivYuyinpinlun'", ImageView.class);
    ivYuyinpinlunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fflist = Utils.findRequiredViewAsType(source, R.id.fflist, "field 'fflist'", FullListView.class);
    target.svRefresh = Utils.findRequiredViewAsType(source, R.id.sv_refresh, "field 'svRefresh'", SpringView.class);
    target.vpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vpVideo'", TextureVideoView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.rlPlayview = Utils.findRequiredViewAsType(source, R.id.rl_playview, "field 'rlPlayview'", PercentRelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one cleared the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling every field lets the activity drop its view references once the layout is gone.
    target.titlebar = null;
    target.viewPager = null;
    target.tvDtName = null;
    target.ivYuyinPic = null;
    target.btnYuyin = null;
    target.tvTime = null;
    target.tvZanName = null;
    target.edtSendMsgContent = null;
    target.tvSendmsg = null;
    target.llBottomSendmsg = null;
    target.tvIndex = null;
    target.rlViewpager = null;
    target.rl_fukongjian = null;
    target.ivYuyinpinlun = null;
    target.fflist = null;
    target.svRefresh = null;
    target.vpVideo = null;
    target.ivCover = null;
    target.ivPlay = null;
    target.rlPlayview = null;
    target.progressBar = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // keep the activity reachable from the views.
    btnYuyinView.setOnClickListener(null);
    btnYuyinView = null;
    tvSendmsgView.setOnClickListener(null);
    tvSendmsgView = null;
    ivYuyinpinlunView.setOnClickListener(null);
    ivYuyinpinlunView = null;

    // Cleared last, so a failure partway through unbind leaves target set.
    this.target = null;
  }
}
