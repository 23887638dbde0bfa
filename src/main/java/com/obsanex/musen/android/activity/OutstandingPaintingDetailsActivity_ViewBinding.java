/*
 * Fills OutstandingPaintingDetailsActivity's fields with the views of its layout and sends taps on
 * both buttons to one shared onClick(View), which must tell them apart by the view it receives.
 * Each lookup is required, so a missing id or a view of another class throws an
 * IllegalStateException naming the field during construction. unbind nulls every field, detaches
 * both listeners through the binding's own view references and then clears target, so it works
 * exactly once.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.view.TitleBarView;

/**
 * Binds the views of OutstandingPaintingDetailsActivity; the review and return buttons call onClick. unbind clears them and removes the listeners.
 */
public class OutstandingPaintingDetailsActivity_ViewBinding<T extends OutstandingPaintingDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * btReviewdrawView and btReturnView hold the buttons independently of the target's fields, which
   * unbind nulls first.
   */
  private View btReviewdrawView;

  private View btReturnView;

  @UiThread
  public OutstandingPaintingDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched as a View, cast into the typed field, stored,
    // and then given a listener.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivDraw = Utils.findRequiredViewAsType(source, R.id.iv_draw, "field 'ivDraw'", ImageView.class);
    target.tvLabletype = Utils.findRequiredViewAsType(source, R.id.tv_labletype, "field 'tvLabletype'", TextView.class);
    target.tvLableTime = Utils.findRequiredViewAsType(source, R.id.tv_lable_time, "field 'tvLableTime'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_reviewdraw, "field 'btReviewdraw' and method 'onClick'");
    target.btReviewdraw = Utils.castView(view, R.id.bt_reviewdraw, "field 'btReviewdraw'", Button.class);
    btReviewdrawView = view;
    // The listener calls the captured final target, not this.target, so it keeps delivering clicks
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This follows the same pattern as the review button, and since both listeners forward the
    // clicked view, onClick can compare its id with bt_reviewdraw or bt_return.
    view = Utils.findRequiredView(source, R.id.bt_return, "field 'btReturn' and method 'onClick'");
    target.btReturn = Utils.castView(view, R.id.bt_return, "field 'btReturn'", Button.class);
    btReturnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvRegion = null;
    target.tvTime = null;
    target.ivDraw = null;
    target.tvLabletype = null;
    target.tvLableTime = null;
    target.tvRemarks = null;
    target.btReviewdraw = null;
    target.btReturn = null;

    // Listeners are detached after the fields are cleared, which works only because these stored
    // references are separate from those fields.
    btReviewdrawView.setOnClickListener(null);
    btReviewdrawView = null;
    btReturnView.setOnClickListener(null);
    btReturnView = null;

    this.target = null;
  }
}
