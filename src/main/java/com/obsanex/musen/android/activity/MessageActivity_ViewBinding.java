/*
 * Binds the message screen's list, title bar and SpringView into a MessageActivity by resource id,
 * and clears those fields again in unbind. Each lookup fails if its id is missing from the source
 * view. unbind also nulls the target, so calling it twice throws.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.R;
import com.obsanex.musen.view.TitleBarView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.liMessage = Utils.findRequiredViewAsType(source, R.id.li_message, "field 'liMessage'", ListView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.spSpring = Utils.findRequiredViewAsType(source, R.id.sp_spring, "field 'spSpring'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already cleared these bindings once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liMessage = null;
    target.titlebar = null;
    target.spSpring = null;

    this.target = null;
  }
}
