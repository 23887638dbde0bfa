/*
 * Supplies a grid with one image cell per WithPatBusBean, loading each entry's getPptPicture value
 * through HttpRequest with a default drawable and center-crop scaling.
 */
package com.obsanex.musen.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obsanex.musen.R;
import com.obsanex.musen.busbean.WithPatBusBean;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.utils.ViewHolder;

import java.util.List;

/**
 * 动态列表里一条动态的图片九宫格。点击由列表行的gridview.setOnItemClickListener处理。
 */
public class TeacherDTPicAdapter extends BaseAdapter {
    private Context context;
    private List<WithPatBusBean> withPatBusBeen;

    public TeacherDTPicAdapter(Context context, List<WithPatBusBean> withPatBusBeen) {
        this.context = context;
        this.withPatBusBeen = withPatBusBeen;
    }

    @Override
    public int getCount() {
        // 图片串解析失败时为null
        return withPatBusBeen == null ? 0 : withPatBusBeen.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so an item-click handler can cast it back to WithPatBusBean.
        return withPatBusBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the cell's XML layout params
            // but leaves adding the cell to the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_dt_pic_layout, parent, false);
        }
        ImageView iv_pic = ViewHolder.get(convertView, R.id.iv_pic);
        // CENTER_CROP fills the cell and trims the overflow, so every cell has the same shape
        // whatever the image's aspect ratio.
        HttpRequest.LoadingScaleTypeImage(iv_pic, withPatBusBeen.get(position).getPptPicture(), R.drawable.default_order, ImageView.ScaleType.CENTER_CROP);
        return convertView;
    }
}
