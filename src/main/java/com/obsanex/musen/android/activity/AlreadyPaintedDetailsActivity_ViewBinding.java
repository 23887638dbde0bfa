/*
 * Copies views from an inflated layout into the fields of an AlreadyPaintedDetailsActivity and
 * later clears them again, using the Butter Knife helpers. The constructor looks up each required
 * view by id, casts it to its field's type, and hooks the ll_Playvoice view's clicks to the
 * activity's onClick. unbind reverses this: it nulls each field, detaches that click listener and
 * drops the target, so a second call throws. The constructor must run before any bound field is
 * read, and unbind after the last use.
 */
package com.obsanex.musen.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.view.TitleBarView;
import com.obsanex.musen.view.VerticalProgressBar;
import com.obsanex.musen.view.VoicePoint.ZoomLayout;

public class AlreadyPaintedDetailsActivity_ViewBinding<T extends AlreadyPaintedDetailsActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept apart from target.llPlayvoice so unbind can still reach the view to remove its click
   * listener after that field has been nulled.
   */
  private View llPlayvoiceView;

  /**
   * Must be called on the main thread, as annotated; each lookup throws if the id is missing from
   * source or the view has another type, and the quoted text names the field in that message.
   */
  @UiThread
  public AlreadyPaintedDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Order only decides which missing view is reported first; it has no other effect.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.flDrawing = Utils.findRequiredViewAsType(source, R.id.fl_drawing, "field 'flDrawing'", FrameLayout.class);
    target.zlLayuot = Utils.findRequiredViewAsType(source, R.id.zl_layuot, "field 'zlLayuot'", ZoomLayout.class);
    target.tvLabletype = Utils.findRequiredViewAsType(source, R.id.tv_labletype, "field 'tvLabletype'", TextView.class);
    target.tvLableTime = Utils.findRequiredViewAsType(source, R.id.tv_lable_time, "field 'tvLableTime'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvTvReason = Utils.findRequiredViewAsType(source, R.id.tv_tv_reason, "field 'tvTvReason'", TextView.class);
    target.ivHorn = Utils.findRequiredViewAsType(source, R.id.iv_horn, "field 'ivHorn'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPingjiaTime = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_time, "field 'tvPingjiaTime'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the message text names
    // both.
    View view = Utils.findRequiredView(source, R.id.ll_Playvoice, "field 'llPlayvoice' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before it is stored.
    target.llPlayvoice = Utils.castView(view, R.id.ll_Playvoice, "field 'llPlayvoice'", LinearLayout.class);
    llPlayvoiceView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell its sources apart by id.
        target.onClick(p0);
      }
    });
    // Seven numbered TextView and VerticalProgressBar pairs follow, in the order of their ids 01
    // to 07.
    target.tv001 = Utils.findRequiredViewAsType(source, R.id.tv_001, "field 'tv001'", TextView.class);
    target.vpb01 = Utils.findRequiredViewAsType(source, R.id.vpb_01, "field 'vpb01'", VerticalProgressBar.class);
    target.tv002 = Utils.findRequiredViewAsType(source, R.id.tv_002, "field 'tv002'", TextView.class);
    target.vpb02 = Utils.findRequiredViewAsType(source, R.id.vpb_02, "field 'vpb02'", VerticalProgressBar.class);
    target.tv003 = Utils.findRequiredViewAsType(source, R.id.tv_003, "field 'tv003'", TextView.class);
    target.vpb03 = Utils.findRequiredViewAsType(source, R.id.vpb_03, "field 'vpb03'", VerticalProgressBar.class);
    target.tv004 = Utils.findRequiredViewAsType(source, R.id.tv_004, "field 'tv004'", TextView.class);
    target.vpb04 = Utils.findRequiredViewAsType(source, R.id.vpb_04, "field 'vpb04'", VerticalProgressBar.class);
    target.tv005 = Utils.findRequiredViewAsType(source, R.id.tv_005, "field 'tv005'", TextView.class);
    target.vpb05 = Utils.findRequiredViewAsType(source, R.id.vpb_05, "field 'vpb05'", VerticalProgressBar.class);
    target.tv006 = Utils.findRequiredViewAsType(source, R.id.tv_006, "field 'tv006'", TextView.class);
    target.vpb06 = Utils.findRequiredViewAsType(source, R.id.vpb_06, "field 'vpb06'", VerticalProgressBar.class);
    target.tv007 = Utils.findRequiredViewAsType(source, R.id.tv_007, "field 'tv007'", TextView.class);
    target.vpb07 = Utils.findRequiredViewAsType(source, R.id.vpb_07, "field 'vpb07'", VerticalProgressBar.class);
    target.llView1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'llView1'", LinearLayout.class);
    target.tvReasons = Utils.findRequiredViewAsType(source, R.id.tv_reasons, "field 'tvReasons'", TextView.class);
    target.llView2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'llView2'", LinearLayout.class);
    target.activityOutstandingPaintingDetails = Utils.findRequiredViewAsType(source, R.id.activity_outstanding_painting_details, "field 'activityOutstandingPaintingDetails'", LinearLayout.class);
    target.rlView001 = Utils.findRequiredViewAsType(source, R.id.rl_view001, "field 'rlView001'", RelativeLayout.class);
    target.llFenshu = Utils.findRequiredViewAsType(source, R.id.ll_fenshu, "field 'llFenshu'", LinearLayout.class);
    // Seven more numbered pairs, each a TextView followed by its LinearLayout.
    target.tvt001 = Utils.findRequiredViewAsType(source, R.id.tvt_001, "field 'tvt001'", TextView.class);
    target.ll001 = Utils.findRequiredViewAsType(source, R.id.ll_001, "field 'll001'", LinearLayout.class);
    target.tvt002 = Utils.findRequiredViewAsType(source, R.id.tvt_002, "field 'tvt002'", TextView.class);
    target.ll002 = Utils.findRequiredViewAsType(source, R.id.ll_002, "field 'll002'", LinearLayout.class);
    target.tvt003 = Utils.findRequiredViewAsType(source, R.id.tvt_003, "field 'tvt003'", TextView.class);
    target.ll003 = Utils.findRequiredViewAsType(source, R.id.ll_003, "field 'll003'", LinearLayout.class);
    target.tvt004 = Utils.findRequiredViewAsType(source, R.id.tvt_004, "field 'tvt004'", TextView.class);
    target.ll004 = Utils.findRequiredViewAsType(source, R.id.ll_004, "field 'll004'", LinearLayout.class);
    target.tvt005 = Utils.findRequiredViewAsType(source, R.id.tvt_005, "field 'tvt005'", TextView.class);
    target.ll005 = Utils.findRequiredViewAsType(source, R.id.ll_005, "field 'll005'", LinearLayout.class);
    target.tvt006 = Utils.findRequiredViewAsType(source, R.id.tvt_006, "field 'tvt006'", TextView.class);
    target.ll006 = Utils.findRequiredViewAsType(source, R.id.ll_006, "field 'll006'", LinearLayout.class);
    target.tvt007 = Utils.findRequiredViewAsType(source, R.id.tvt_007, "field 'tvt007'", TextView.class);
    target.ll007 = Utils.findRequiredViewAsType(source, R.id.ll_007, "field 'll007'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the very end, so any second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field leaves the activity holding no reference into the layout once unbound.
    target.titlebar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvRegion = null;
    target.tvScore = null;
    target.flDrawing = null;
    target.zlLayuot = null;
    target.tvLabletype = null;
    target.tvLableTime = null;
    target.tvTimes = null;
    target.tvRemarks = null;
    target.tvTvReason = null;
    target.ivHorn = null;
    target.tvTime = null;
    target.tvPingjiaTime = null;
    target.llPlayvoice = null;
    target.tv001 = null;
    target.vpb01 = null;
    target.tv002 = null;
    target.vpb02 = null;
    target.tv003 = null;
    target.vpb03 = null;
    target.tv004 = null;
    target.vpb04 = null;
    target.tv005 = null;
    target.vpb05 = null;
    target.tv006 = null;
    target.vpb06 = null;
    target.tv007 = null;
    target.vpb07 = null;
    target.llView1 = null;
    target.tvReasons = null;
    target.llView2 = null;
    target.activityOutstandingPaintingDetails = null;
    target.rlView001 = null;
    target.llFenshu = null;
    target.tvt001 = null;
    target.ll001 = null;
    target.tvt002 = null;
    target.ll002 = null;
    target.tvt003 = null;
    target.ll003 = null;
    target.tvt004 = null;
    target.ll004 = null;
    target.tvt005 = null;
    target.ll005 = null;
    target.tvt006 = null;
    target.ll006 = null;
    target.tvt007 = null;
    target.ll007 = null;

    // Removing the listener drops the anonymous class and, with it, its captured reference to
    // target.
    llPlayvoiceView.setOnClickListener(null);
    llPlayvoiceView = null;

    // Cleared last, so the check above only trips after a complete unbind.
    this.target = null;
  }
}
