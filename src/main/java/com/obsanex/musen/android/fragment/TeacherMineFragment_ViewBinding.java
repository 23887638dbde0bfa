/*
 * Fills the fragment's view fields from the inflated layout and sends clicks on five views to the
 * fragment's single onClick. The constructor looks up each id under source, casts it and stores it
 * on target. The five clickable views are also kept in fields here, so unbind can detach their
 * listeners after the target's fields have been cleared. unbind may run only once.
 */
package com.obsanex.musen.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.view.TitleBarView;

/**
 * Binds the mine page and wires the head and the four entries to onClick.
 */
public class TeacherMineFragment_ViewBinding<T extends TeacherMineFragment> implements Unbinder {
  /**
   * Set until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.ivHead so the listener can still be removed after unbind has nulled the
   * target's fields.
   */
  private View ivHeadView;

  private View tvMessageView;

  private View tvDrawView;

  private View tvPicturesView;

  private View tvHeartView;

  @UiThread
  public TeacherMineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted text names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    // Found and cast in two steps because the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // All five listeners call the same target.onClick, so the fragment must tell the entries apart
    // by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHuashi = Utils.findRequiredViewAsType(source, R.id.tv_huashi, "field 'tvHuashi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draw, "field 'tvDraw' and method 'onClick'");
    target.tvDraw = Utils.castView(view, R.id.tv_draw, "field 'tvDraw'", TextView.class);
    tvDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pictures, "field 'tvPictures' and method 'onClick'");
    target.tvPictures = Utils.castView(view, R.id.tv_pictures, "field 'tvPictures'", TextView.class);
    tvPicturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heart, "field 'tvHeart' and method 'onClick'");
    target.tvHeart = Utils.castView(view, R.id.tv_heart, "field 'tvHeart'", TextView.class);
    tvHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvHuashi = null;
    target.tvMessage = null;
    target.tvDraw = null;
    target.tvPictures = null;
    target.tvHeart = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvDrawView.setOnClickListener(null);
    tvDrawView = null;
    tvPicturesView.setOnClickListener(null);
    tvPicturesView = null;
    tvHeartView.setOnClickListener(null);
    tvHeartView = null;

    this.target = null;
  }
}
