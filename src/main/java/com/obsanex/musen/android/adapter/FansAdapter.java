/*
 * Feeds a list widget with fan rows, where getCount and getView both read a replaceable list and
 * each row shows a cropped head image, a nickname and the date part of the follow time. setRows
 * only swaps the list reference, so the caller must call notifyDataSetChanged for the list to
 * redraw.
 */
package com.obsanex.musen.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsanex.musen.R;
import com.obsanex.musen.android.bean.FansBean;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.utils.ViewHolder;

import java.util.List;

/**
 * 粉丝列表适配器：头像、昵称、关注日期。
 */
public class FansAdapter extends BaseAdapter {
    private Context context;
    private List<FansBean.RowsBean> rows;

    public FansAdapter(Context context, List<FansBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    public void setRows(List<FansBean.RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows until setRows supplies one.
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows reuse convertView; a new row is inflated with no parent, so the root's
            // layout_ attributes from XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fans_layout, null);
        }
        FansBean.RowsBean fans = rows.get(position);

        ImageView iv_head = ViewHolder.get(convertView, R.id.iv_head);
        HttpRequest.LoadingCropImage(iv_head, fans.getSuImg(), R.drawable.default_head);

        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        // TextUtils.isEmpty is true for null or zero length, so either case shows the placeholder
        // text.
        tv_name.setText(TextUtils.isEmpty(fans.getSuNickname()) ? "未设置" : fans.getSuNickname());

        // 只显示日期部分，如"2018-05-02 10:20:00"显示"2018-05-02"
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
        // split(" ")[0] returns the whole string when it contains no space, so a value without a
        // time part is shown unchanged.
        tv_time.setText(TextUtils.isEmpty(fans.getSuaCreatetime()) ? "" : fans.getSuaCreatetime().split(" ")[0]);
        return convertView;
    }
}
