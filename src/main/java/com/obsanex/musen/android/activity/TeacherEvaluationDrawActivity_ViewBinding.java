/*
 * Binds the title bar, tab strip and pager of TeacherEvaluationDrawActivity by id into its fields
 * and clears them on unbind. No listeners are set, so unbind only nulls fields.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obsanex.musen.R;
import com.obsanex.musen.view.TitleBarView;

public class TeacherEvaluationDrawActivity_ViewBinding<T extends TeacherEvaluationDrawActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherEvaluationDrawActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or mistyped view throws here, and the quoted field name appears in the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.stl_evaluation = Utils.findRequiredViewAsType(source, R.id.stl_evaluation, "field 'stl_evaluation'", SlidingTabLayout.class);
    target.cvpTeacherevaluation = Utils.findRequiredViewAsType(source, R.id.cvp_teacherevaluation, "field 'cvpTeacherevaluation'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Releasing the views lets the activity stop referencing its old layout.
    target.titlebar = null;
    target.stl_evaluation = null;
    target.cvpTeacherevaluation = null;

    this.target = null;
  }
}
