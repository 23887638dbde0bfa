/*
 * Wires LoginFragment's account and password fields, an icon, the title bar, the password-eye and
 * login buttons and the root layout to its fields. Taps on the eye and the login button both
 * arrive at one onClick(View), which tells them apart by the view passed. unbind nulls the fields,
 * detaches both listeners and can run once.
 */
package com.obsanex.musen.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.view.TitleBarView;

/**
 * Binds the login form and wires the password eye and the login button to onClick.
 */
public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Own references to the two clickable views, needed because unbind clears the fragment's fields
   * before it removes the listeners.
   */
  private View ivIspasswordView;

  private View btLoginView;

  /**
   * source must be the fragment's inflated root, since each required id missing from it throws an
   * IllegalStateException naming the field.
   */
  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", EditText.class);
    target.ivView1 = Utils.findRequiredViewAsType(source, R.id.iv_view1, "field 'ivView1'", ImageView.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    // ivIspassword is an ImageView that becomes clickable once it gets the listener below.
    view = Utils.findRequiredView(source, R.id.iv_ispassword, "field 'ivIspassword' and method 'onClick'");
    target.ivIspassword = Utils.castView(view, R.id.iv_ispassword, "field 'ivIspassword'", ImageView.class);
    ivIspasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    // Debounced so a fast double tap on login yields a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'llRootview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edAccount = null;
    target.ivView1 = null;
    target.edPassword = null;
    target.titlebar = null;
    target.ivIspassword = null;
    target.btLogin = null;
    target.llRootview = null;

    ivIspasswordView.setOnClickListener(null);
    ivIspasswordView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;

    this.target = null;
  }
}
