/*
 * Looks up GuidePageActivity's pager and start button from the given root view and sends
 * start-button taps to the activity's argument-free onClick; unbind reverses both and may run only
 * once.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsanex.musen.R;

/**
 * Binds the pager and start button of GuidePageActivity; the start button calls the no-argument
 * onClick. unbind clears them and removes the listeners.
 */
public class GuidePageActivity_ViewBinding<T extends GuidePageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.imgStart so unbind can still reach the button after that field is
   * nulled.
   */
  private View imgStartView;

  @UiThread
  public GuidePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guidePage = Utils.findRequiredViewAsType(source, R.id.guide_page, "field 'guidePage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_start, "field 'imgStart' and method 'onClick'");
    target.imgStart = Utils.castView(view, R.id.img_start, "field 'imgStart'", ImageButton.class);
    imgStartView = view;
    // The tapped view is ignored because onClick takes no argument, and quick repeat taps are
    // merged into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guidePage = null;
    target.imgStart = null;

    imgStartView.setOnClickListener(null);
    imgStartView = null;

    this.target = null;
  }
}
