/*
 * Binds SetActivity's title bar, help-and-feedback text and exit button, and routes taps on the
 * latter two to one onClick(View) that tells them apart by the view passed in. The constructor
 * registers the listeners. unbind must undo them through the binding's own view references because
 * it nulls the target's fields first, and a second unbind throws.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.view.TitleBarView;

/**
 * Binds the title bar, help row and exit button of SetActivity; the help row and the exit button
 * both call onClick. unbind clears them and removes the listeners.
 */
public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  /**
   * Held here rather than read back from target, so unbind can detach the listener after clearing
   * target.tvHelpFeedback.
   */
  private View tvHelpFeedbackView;

  private View btExitView;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    // A TextView becomes clickable simply by getting the listener, and the lookup string names
    // both the field and onClick for the error message.
    view = Utils.findRequiredView(source, R.id.tv_HelpFeedback, "field 'tvHelpFeedback' and method 'onClick'");
    target.tvHelpFeedback = Utils.castView(view, R.id.tv_HelpFeedback, "field 'tvHelpFeedback'", TextView.class);
    tvHelpFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onClick'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", Button.class);
    btExitView = view;
    // Debounced like the help row, so taps that come before the listener re-enables are ignored.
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
    target.tvHelpFeedback = null;
    target.btExit = null;

    tvHelpFeedbackView.setOnClickListener(null);
    tvHelpFeedbackView = null;
    btExitView.setOnClickListener(null);
    btExitView = null;

    this.target = null;
  }
}
