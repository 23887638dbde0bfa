/*
 * Binds the dialog's view pager. The constructor looks up vp_contentuser in the source view and
 * stores it on the target, failing if the view is absent or is not a CustomViewPager. unbind
 * clears that field again.
 */
package com.obsanex.musen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.view.CustomViewPager;

public class BaseUserDialog_ViewBinding<T extends BaseUserDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BaseUserDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.vpContentuser = Utils.findRequiredViewAsType(source, R.id.vp_contentuser, "field 'vpContentuser'", CustomViewPager.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpContentuser = null;

    this.target = null;
  }
}
