/*
 * Binds PersonalDataActivity's title bar, head image and six profile text views by id, and
 * releases them later. Nothing here is clickable, so no listeners are set and unbind only nulls
 * fields. Each lookup throws an IllegalStateException naming the field if its id is missing from
 * the source view or holds another class, so the layout must contain all eight views.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.view.TitleBarView;

/**
 * Binds the title bar, head image and profile texts of PersonalDataActivity. unbind clears them.
 */
public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  protected T target;

  /**
   * The target parameter is not final because no listener captures it, and source is the root
   * under which every id is searched.
   */
  @UiThread
  public PersonalDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.tvSchool = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvRegion = null;

    this.target = null;
  }
}
