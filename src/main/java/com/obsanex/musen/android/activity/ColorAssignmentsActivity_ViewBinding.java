/*
 * Binds the color-assignment screen's views into a ColorAssignmentsActivity by resource id, and
 * routes taps on the save button to the activity's onClick. The constructor looks up each required
 * view in the source view, casts it to the field's type and stores it on the target. The save
 * button's view is also kept in a private field so that unbind can remove its listener. unbind
 * nulls every bound field and the target, so it may run only once per binding; a second call
 * throws.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.view.TitleBarView;
import com.obsanex.musen.view.VoicePoint.ZoomLayout;

public class ColorAssignmentsActivity_ViewBinding<T extends ColorAssignmentsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btSave so unbind can still reach the view to detach its listener after
   * the activity's field has been cleared.
   */
  private View btSaveView;

  @UiThread
  public ColorAssignmentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.flDrawing = Utils.findRequiredViewAsType(source, R.id.fl_drawing, "field 'flDrawing'", FrameLayout.class);
    target.zlLayuot = Utils.findRequiredViewAsType(source, R.id.zl_layuot, "field 'zlLayuot'", ZoomLayout.class);
    target.rbVoice = Utils.findRequiredViewAsType(source, R.id.rb_voice, "field 'rbVoice'", RadioButton.class);
    target.rbBrush = Utils.findRequiredViewAsType(source, R.id.rb_brush, "field 'rbBrush'", RadioButton.class);
    target.rbEraser = Utils.findRequiredViewAsType(source, R.id.rb_eraser, "field 'rbEraser'", RadioButton.class);
    target.rbZoom = Utils.findRequiredViewAsType(source, R.id.rb_zoom, "field 'rbZoom'", RadioButton.class);
    target.rbFunction = Utils.findRequiredViewAsType(source, R.id.rb_function, "field 'rbFunction'", RadioGroup.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both so a
    // missing id reports what depended on it.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    btSaveView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // replaces it with null.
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
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.flDrawing = null;
    target.zlLayuot = null;
    target.rbVoice = null;
    target.rbBrush = null;
    target.rbEraser = null;
    target.rbZoom = null;
    target.rbFunction = null;
    target.btSave = null;

    // Detaching the listener drops the captured reference to the activity before the view
    // reference itself is released.
    btSaveView.setOnClickListener(null);
    btSaveView = null;

    this.target = null;
  }
}
