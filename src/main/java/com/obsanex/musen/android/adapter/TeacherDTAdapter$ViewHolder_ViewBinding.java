/*
 * Connects the views of one inflated list row to the fields of a TeacherDTAdapter.ViewHolder, and
 * later releases them. The constructor looks up all fourteen views by id in the given row view and
 * stores them on the holder. unbind sets those same fields to null and drops the holder, so each
 * binding can be released once.
 */
package com.obsanex.musen.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsanex.musen.R;
import com.obsanex.musen.view.FullGridView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class TeacherDTAdapter$ViewHolder_ViewBinding<T extends TeacherDTAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  @UiThread
  public TeacherDTAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type. The quoted
    // string names the field in that exception's message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.rlPlayview = Utils.findRequiredViewAsType(source, R.id.rl_playview, "field 'rlPlayview'", PercentRelativeLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", FullGridView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivYuyinPic = Utils.findRequiredViewAsType(source, R.id.iv_yuyin_pic, "field 'ivYuyinPic'", ImageView.class);
    target.btnYuyin = Utils.findRequiredViewAsType(source, R.id.btn_yuyin, "field 'btnYuyin'", TextView.class);
    target.tvTimeDt = Utils.findRequiredViewAsType(source, R.id.tv_time_dt, "field 'tvTimeDt'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvZanName = Utils.findRequiredViewAsType(source, R.id.tv_zan_name, "field 'tvZanName'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.tvPinglunNum = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'tvPinglunNum'", TextView.class);
    target.llPinglun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'llPinglun'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, because this is the code that clears the holder's
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.ivPlay = null;
    target.rlPlayview = null;
    target.gridview = null;
    target.tvContent = null;
    target.ivYuyinPic = null;
    target.btnYuyin = null;
    target.tvTimeDt = null;
    target.ivDelete = null;
    target.tvZanName = null;
    target.tvZanNum = null;
    target.llZan = null;
    target.tvPinglunNum = null;
    target.llPinglun = null;

    // The reference is cleared last, so any later unbind reaches the exception above instead of
    // clearing fields again.
    this.target = null;
  }
}
