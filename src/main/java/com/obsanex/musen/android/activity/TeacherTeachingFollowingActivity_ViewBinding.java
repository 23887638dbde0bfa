/*
 * Connects TeacherTeachingFollowingActivity to its layout: a title bar, a message editor, picture
 * and play icons, a voice row with time and horn icons, a delete icon, a percent-based play area
 * and a TextureVideoView with its cover. Three views are clickable (the voice row, the delete icon
 * and the video), and all three forward the tapped view to the same onClick(View). Lookups are
 * required and run in the order written, so the first missing or mistyped id aborts construction
 * with an IllegalStateException. unbind nulls all twelve fields, then removes the three listeners,
 * then clears target.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.utils.video.TextureVideoView;
import com.obsanex.musen.view.TitleBarView;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * Binds the views of TeacherTeachingFollowingActivity; the voice row, the video and the delete icon
 * call onClick. unbind clears them and removes the listeners.
 */
public class TeacherTeachingFollowingActivity_ViewBinding<T extends TeacherTeachingFollowingActivity> implements Unbinder {
  protected T target;

  /**
   * The three listener-bearing views are kept here because their matching target fields are nulled
   * before the listeners are removed.
   */
  private View llPlayvoiceView;

  private View ivDeleteView;

  private View vpVideoView;

  @UiThread
  public TeacherTeachingFollowingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.edMessage = Utils.findRequiredViewAsType(source, R.id.ed_message, "field 'edMessage'", EditText.class);
    // primageview and rlPlayview are both cast to PercentRelativeLayout, so the layout must
    // declare that class for both ids or the lookup throws.
    target.primageview = Utils.findRequiredViewAsType(source, R.id.primageview, "field 'primageview'", PercentRelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // The voice row is a LinearLayout, so taps on children that do not handle clicks themselves
    // reach this listener.
    view = Utils.findRequiredView(source, R.id.ll_Playvoice, "field 'llPlayvoice' and method 'onClick'");
    target.llPlayvoice = Utils.castView(view, R.id.ll_Playvoice, "field 'llPlayvoice'", LinearLayout.class);
    llPlayvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivHorn = Utils.findRequiredViewAsType(source, R.id.iv_horn, "field 'ivHorn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPlayview = Utils.findRequiredViewAsType(source, R.id.rl_playview, "field 'rlPlayview'", PercentRelativeLayout.class);
    // Taps on the video surface go to onClick like any other view; this binding does not start or
    // stop playback itself.
    view = Utils.findRequiredView(source, R.id.vp_video, "field 'vpVideo' and method 'onClick'");
    target.vpVideo = Utils.castView(view, R.id.vp_video, "field 'vpVideo'", TextureVideoView.class);
    vpVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up after the clickable views; a failure here still leaves the earlier listeners
    // attached, since the constructor does not roll back.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.edMessage = null;
    target.primageview = null;
    target.ivPic = null;
    target.ivPlay = null;
    target.llPlayvoice = null;
    target.tvTime = null;
    target.ivHorn = null;
    target.ivDelete = null;
    target.rlPlayview = null;
    target.vpVideo = null;
    target.ivCover = null;

    // Listeners are removed through these stored references, not the target fields, which are
    // already null here.
    llPlayvoiceView.setOnClickListener(null);
    llPlayvoiceView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    vpVideoView.setOnClickListener(null);
    vpVideoView = null;

    this.target = null;
  }
}
