/*
 * Connects BaseTeacherHomeActivity's layout views to its fields through ButterKnife's Utils
 * lookups, then undoes that link in unbind. The activity's content view must already exist when
 * the constructor runs. Every lookup is required and throws an IllegalStateException naming the
 * field when an id is absent or holds another view class. unbind may run only once, and a second
 * call throws.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.view.CustomViewPager;

/**
 * Binds the pager and bottom bar of BaseTeacherHomeActivity; the teaching-pat button calls
 * onClick. unbind clears them and removes the listeners.
 */
public class BaseTeacherHomeActivity_ViewBinding<T extends BaseTeacherHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.tbTeachingPat because unbind nulls that field before it removes the
   * listener.
   */
  private View tbTeachingPatView;

  @UiThread
  public BaseTeacherHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vpTeacherHome = Utils.findRequiredViewAsType(source, R.id.vp_teacher_home, "field 'vpTeacherHome'", CustomViewPager.class);
    target.rbHomeButtom = Utils.findRequiredViewAsType(source, R.id.rb_home_buttom, "field 'rbHomeButtom'", RadioGroup.class);
    target.tbHome = Utils.findRequiredViewAsType(source, R.id.tb_home, "field 'tbHome'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    // Fetched as a plain View first so one object serves both the typed field and the listener;
    // the description string appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tb_teaching_pat, "field 'tbTeachingPat' and method 'onClick'");
    target.tbTeachingPat = Utils.castView(view, R.id.tb_teaching_pat, "field 'tbTeachingPat'", Button.class);
    tbTeachingPatView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onClick once.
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

    target.vpTeacherHome = null;
    target.rbHomeButtom = null;
    target.tbHome = null;
    target.rbMine = null;
    target.tbTeachingPat = null;

    // Uses the binding's own reference because the target's field is already null at this point.
    tbTeachingPatView.setOnClickListener(null);
    tbTeachingPatView = null;

    // Clearing target last makes any further unbind hit the check above and throw.
    this.target = null;
  }
}
