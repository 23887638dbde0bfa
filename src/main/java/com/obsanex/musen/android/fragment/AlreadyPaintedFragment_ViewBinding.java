/*
 * Looks up the fragment's list and refresh views by id in the given root view and assigns them to
 * its fields; unbind clears both fields and drops the target reference.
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

public class AlreadyPaintedFragment_ViewBinding<T extends AlreadyPaintedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AlreadyPaintedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvAlreadypainted = Utils.findRequiredViewAsType(source, R.id.lv_alreadypainted, "field 'lvAlreadypainted'", ListView.class);
    target.svRefresh = Utils.findRequiredViewAsType(source, R.id.sv_refresh, "field 'svRefresh'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvAlreadypainted = null;
    target.svRefresh = null;

    // Dropping the reference lets the fragment be collected and marks these bindings as cleared.
    this.target = null;
  }
}
