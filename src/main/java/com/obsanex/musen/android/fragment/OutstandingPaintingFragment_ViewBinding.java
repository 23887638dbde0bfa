/*
 * Connects an OutstandingPaintingFragment to its inflated layout. The constructor finds
 * lv_outstand and sv_refresh in the source view, checks their types and stores them in the
 * fragment's fields. unbind sets both fields and the stored target to null.
 */
package com.obsanex.musen.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.R;

public class OutstandingPaintingFragment_ViewBinding<T extends OutstandingPaintingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OutstandingPaintingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvOutstand = Utils.findRequiredViewAsType(source, R.id.lv_outstand, "field 'lvOutstand'", ListView.class);
    target.svRefresh = Utils.findRequiredViewAsType(source, R.id.sv_refresh, "field 'svRefresh'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvOutstand = null;
    target.svRefresh = null;

    this.target = null;
  }
}
