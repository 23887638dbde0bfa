/*
 * Binds the single ImageView of WelcomeActivity by id and nulls it again in unbind, which throws
 * if called twice.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsanex.musen.R;

/**
 * Binds the splash image of WelcomeActivity. unbind clears them.
 */
public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id activity_welcome must resolve to an ImageView; otherwise construction fails with an
    // IllegalStateException naming activityWelcome.
    target.activityWelcome = Utils.findRequiredViewAsType(source, R.id.activity_welcome, "field 'activityWelcome'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityWelcome = null;

    this.target = null;
  }
}
