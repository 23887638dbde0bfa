/*
 * Connects an ImagePointFragment to its inflated layout. The constructor looks up fl_drawing and
 * zl_layuot in the source view, checks their types and stores them in the fragment's fields.
 * unbind clears those fields and the stored target.
 */
package com.obsanex.musen.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.view.VoicePoint.ZoomLayout;

public class ImagePointFragment_ViewBinding<T extends ImagePointFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ImagePointFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.flDrawing = Utils.findRequiredViewAsType(source, R.id.fl_drawing, "field 'flDrawing'", FrameLayout.class);
    target.zlLayuot = Utils.findRequiredViewAsType(source, R.id.zl_layuot, "field 'zlLayuot'", ZoomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is already null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flDrawing = null;
    target.zlLayuot = null;

    this.target = null;
  }
}
