/*
 * Binds SendNXSuccessActivity's title bar, total-count text and RecyclerView by id; with nothing
 * clickable, unbind just nulls the three fields and then clears target.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.view.TitleBarView;

/**
 * Binds the title bar, total and list of SendNXSuccessActivity. unbind clears them.
 */
public class SendNXSuccessActivity_ViewBinding<T extends SendNXSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Each required lookup fails with an IllegalStateException naming the field when source lacks
   * the id or holds a different view class.
   */
  @UiThread
  public SendNXSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titileBar = Utils.findRequiredViewAsType(source, R.id.titile_bar, "field 'titileBar'", TitleBarView.class);
    target.tvNxAllnum = Utils.findRequiredViewAsType(source, R.id.tv_nx_allnum, "field 'tvNxAllnum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titileBar = null;
    target.tvNxAllnum = null;
    target.recyclerView = null;

    this.target = null;
  }
}
