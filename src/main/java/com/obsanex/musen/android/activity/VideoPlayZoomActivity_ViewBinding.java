/*
 * Binds VideoPlayZoomActivity's TextureVideoView, play and cover images, progress bar and root
 * LinearLayout by id, with no click handling; unbind nulls the five fields and clears target, so
 * it can run only once.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.utils.video.TextureVideoView;

/**
 * Binds the video, cover, play icon, progress bar and root layout of VideoPlayZoomActivity. unbind clears them.
 */
public class VideoPlayZoomActivity_ViewBinding<T extends VideoPlayZoomActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id, or a view not of the stated class, throws an
   * IllegalStateException whose message names the field, and fields set before that point keep
   * their values.
   */
  @UiThread
  public VideoPlayZoomActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vpVideo'", TextureVideoView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.llRootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'llRootview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a second call, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpVideo = null;
    target.ivPlay = null;
    target.ivCover = null;
    target.progressBar = null;
    target.llRootview = null;

    this.target = null;
  }
}
