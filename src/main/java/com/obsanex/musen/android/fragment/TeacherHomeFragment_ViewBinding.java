/*
 * Binds TeacherHomeFragment's profile header, counters, review list, refresh container, message
 * badge and placeholder text, and makes five views clickable: the head image, the two
 * ImageFollowButton entries, the fans row and the message row. All five listeners forward the
 * tapped view to one onClick(View), so that method must branch on the view. Lookups are required
 * and run in the order written, so the first absent or mistyped id aborts construction with an
 * IllegalStateException naming the field. unbind nulls all nineteen fields, then removes the five
 * listeners through references the binding holds itself, then clears target.
 */
package com.obsanex.musen.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obsanex.musen.R;
import com.obsanex.musen.view.FullListView;
import com.obsanex.musen.view.ImageFollowButton;
import com.obsanex.musen.view.MaterialBadgeTextView;

/**
 * Binds the home page and wires the head, the message area, the fans and the two buttons to
 * onClick.
 */
public class TeacherHomeFragment_ViewBinding<T extends TeacherHomeFragment> implements Unbinder {
  /**
   * The fragment whose fields get filled; it is null once unbind has run.
   */
  protected T target;

  /**
   * One of five view references kept only for listener removal, each being the same object stored
   * in the matching target field.
   */
  private View ivHeadView;

  private View btMyReviewDrawView;

  private View lfbTeachingwithpatView;

  private View llFansView;

  private View rlMssageView;

  /**
   * target is final because each anonymous listener captures it, so clicks keep reaching the
   * fragment until unbind removes the listeners.
   */
  @UiThread
  public TeacherHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Fetched as a plain View first so one lookup serves both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStudioPosition = Utils.findRequiredViewAsType(source, R.id.tv_studio_position, "field 'tvStudioPosition'", TextView.class);
    target.tvUniversities = Utils.findRequiredViewAsType(source, R.id.tv_universities, "field 'tvUniversities'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvStudents = Utils.findRequiredViewAsType(source, R.id.tv_students, "field 'tvStudents'", TextView.class);
    target.tvStudioXiaozhagn = Utils.findRequiredViewAsType(source, R.id.tv_studio_xiaozhagn, "field 'tvStudioXiaozhagn'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_my_review_draw, "field 'btMyReviewDraw' and method 'onClick'");
    // castView checks that the found view is an ImageFollowButton, and any other class under that
    // id throws here.
    target.btMyReviewDraw = Utils.castView(view, R.id.bt_my_review_draw, "field 'btMyReviewDraw'", ImageFollowButton.class);
    btMyReviewDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lfb_teachingwithpat, "field 'lfbTeachingwithpat' and method 'onClick'");
    target.lfbTeachingwithpat = Utils.castView(view, R.id.lfb_teachingwithpat, "field 'lfbTeachingwithpat'", ImageFollowButton.class);
    lfbTeachingwithpatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // svScroll, fvReviewdrawinglist and svRefresh get no listener; they are only looked up and
    // typed.
    target.svScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'svScroll'", ScrollView.class);
    target.fvReviewdrawinglist = Utils.findRequiredViewAsType(source, R.id.fv_reviewdrawinglist, "field 'fvReviewdrawinglist'", FullListView.class);
    // SpringView comes from a library, so the layout must use that class for sv_refresh or the
    // cast fails.
    target.svRefresh = Utils.findRequiredViewAsType(source, R.id.sv_refresh, "field 'svRefresh'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
    // The fans row is a LinearLayout, so taps on its children that they do not handle themselves
    // reach this listener.
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtvMessagecount = Utils.findRequiredViewAsType(source, R.id.mtv_messagecount, "field 'mtvMessagecount'", MaterialBadgeTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mssage, "field 'rlMssage' and method 'onClick'");
    target.rlMssage = Utils.castView(view, R.id.rl_mssage, "field 'rlMssage'", RelativeLayout.class);
    rlMssageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tv_no_ph = Utils.findRequiredViewAsType(source, R.id.tv_no_ph, "field 'tv_no_ph'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivHead = null;
    target.tvStudioPosition = null;
    target.tvUniversities = null;
    target.textView3 = null;
    target.tvStudents = null;
    target.tvStudioXiaozhagn = null;
    target.tvFans = null;
    target.tvFirst = null;
    target.btMyReviewDraw = null;
    target.lfbTeachingwithpat = null;
    target.svScroll = null;
    target.fvReviewdrawinglist = null;
    target.svRefresh = null;
    target.llFans = null;
    target.mtvMessagecount = null;
    target.rlMssage = null;
    target.tvMessage = null;
    target.tv_no_ph = null;

    // Listeners are removed only after the fields are cleared, which works because these
    // references are separate from the target's fields.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btMyReviewDrawView.setOnClickListener(null);
    btMyReviewDrawView = null;
    lfbTeachingwithpatView.setOnClickListener(null);
    lfbTeachingwithpatView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    rlMssageView.setOnClickListener(null);
    rlMssageView = null;

    // Clearing target last makes the guard above reject any further call.
    this.target = null;
  }
}
