/*
 * Feeds a list widget with drawings a teacher has already reviewed or returned, inflating one
 * layout_alreadypainted view per row. getView reuses a recycled view when it gets one and finds
 * its children through ViewHolder.get. It then fills those children from the row at that position
 * and sets a click listener that opens AlreadyPaintedDetailsActivity. The rows list is the only
 * data source, and getCount, getItem, getView and the click listener all read it at call time.
 * Swapping it with setRows therefore changes what every later call sees.
 */
package com.obsanex.musen.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsanex.musen.R;
import com.obsanex.musen.android.activity.AlreadyPaintedDetailsActivity;
import com.obsanex.musen.android.bean.TeacherReviewDrawingBean;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.utils.ViewHolder;
import com.obsanex.musen.view.label.LabelView;

import java.util.List;

/**
 * 已评画的PPT数据 适配器
 */

public class AlreadyPaintedAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so a caller's later edits to the same list show up on the next redraw.
     */
    private List<TeacherReviewDrawingBean.RowsBean> rows;

    public List<TeacherReviewDrawingBean.RowsBean> getRows() {
        return rows;
    }

    /**
     * Replaces the list without copying it or notifying the widget.
     */
    public void setRows(List<TeacherReviewDrawingBean.RowsBean> rows) {
        this.rows = rows;
    }

    public AlreadyPaintedAdapter(Context context, List<TeacherReviewDrawingBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        // A reply without rows leaves the list empty.
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a row when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when nothing can be recycled; with a null parent, the layout root's
            // own layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_alreadypainted, null);
        }
        Button bt_state = ViewHolder.get(convertView, R.id.bt_state);
        // Set on every bind because a recycled view may carry another adapter's style.
        bt_state.setBackgroundResource(R.drawable.select_button_style_orange);
        // pptType 2 marks a returned drawing; every other value is shown as reviewed.
        if (rows.get(position).getPptType() == 2) {
            bt_state.setText("已退回");
        } else {
            bt_state.setText("已评画");
        }

        ImageView iv_head = ViewHolder.get(convertView, R.id.iv_head);
        HttpRequest.LoadingCropImage(iv_head, rows.get(position).getSuImage(), R.drawable.default_head);

        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        // An empty or null nickname shows the "not set" placeholder.
        tv_name.setText(TextUtils.isEmpty(rows.get(position).getSuNickname()) ? "未设置" : rows.get(position).getSuNickname());

        TextView tv_region = ViewHolder.get(convertView, R.id.tv_region);
        // City and class are joined by two tabs, and each falls back to the placeholder on its
        // own, e.g. empty city with class "3" gives "未设置\t\t3".
        tv_region.setText((TextUtils.isEmpty(rows.get(position).getSuCity()) ? "未设置" : rows.get(position).getSuCity())
                + "\t\t" + (TextUtils.isEmpty(rows.get(position).getSuClazz()) ? "未设置" : rows.get(position).getSuClazz()));
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
        // Keeps only the text before the first space, so "D T" shows "D".
        tv_time.setText(rows.get(position).getPhpCreatetime().split(" ")[0]);

        ImageView iv_draw = ViewHolder.get(convertView, R.id.iv_draw);
        // Returned rows show the submitted picture (phpPicture), while reviewed rows show
        // pptPicture.
        if (rows.get(position).getPptType() == 2) {
            HttpRequest.LoadingScaleTypeImage(iv_draw, rows.get(position).getPhpPicture(), R.drawable.default_order, ImageView.ScaleType.CENTER_CROP);
        } else {
            HttpRequest.LoadingScaleTypeImage(iv_draw, rows.get(position).getPptPicture(), R.drawable.default_order, ImageView.ScaleType.CENTER_CROP);
        }

        TextView tv_remarks = ViewHolder.get(convertView, R.id.tv_remarks);
        // Empty remark content is replaced by "无", so the prefix is never followed by nothing.
        SpannableString spstring = new SpannableString("备注:" + (TextUtils.isEmpty(rows.get(position).getPhpContent()) ? "无" : rows.get(position).getPhpContent()));
        //备注
        spstring.setSpan(new StyleSpan(android.graphics.Typeface.BOLD_ITALIC), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover indices 0 and 1 (the end index 2 is exclusive), which is the
        // two-character prefix word. The colon and the remark text stay unstyled, and
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spstring.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_remarks.setText(spstring);

        LabelView lv_timelb = ViewHolder.get(convertView, R.id.lv_timelb);
        // Shows the third comma-separated field of the label, e.g. "a,b,c" gives "c".
        lv_timelb.setTextContent(rows.get(position).getPhpLabel().split(",")[2]);

        // Re-set on each bind so that a recycled view opens the row now at this position, not the
        // one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes pptPicture as the image even for returned rows, whose list cell showed
                // phpPicture.
                context.startActivity(new Intent(context, AlreadyPaintedDetailsActivity.class)
                        .putExtra("pptuuid", rows.get(position).getPptUuid())
                        .putExtra("Imagepath", rows.get(position).getPptPicture()));
            }
        });
        return convertView;
    }
}
