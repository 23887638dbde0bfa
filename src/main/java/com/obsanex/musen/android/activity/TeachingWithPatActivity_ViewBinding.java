/*
 * Binds the activity's three views by id: the constructor looks each one up in source and assigns
 * it to the activity's package-visible fields. unbind clears those fields and the target, so a
 * second unbind throws.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.R;
import com.obsanex.musen.view.FullListView;
import com.obsanex.musen.view.TitleBarView;

public class TeachingWithPatActivity_ViewBinding<T extends TeachingWithPatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeachingWithPatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the message names the
    // field.
    target.flWith = Utils.findRequiredViewAsType(source, R.id.fl_with, "field 'flWith'", FullListView.class);
    target.svRefresh = Utils.findRequiredViewAsType(source, R.id.sv_refresh, "field 'svRefresh'", SpringView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flWith = null;
    target.svRefresh = null;
    target.titlebar = null;

    this.target = null;
  }
}
