/*
 * Binds send-history records into item_send_nx_success_layout rows through BaseQuickAdapter, which
 * creates and recycles the views and calls convert once per shown item. Each row shows the
 * recipient's head image, name, amount and the date part of the creation time.
 */
package com.obsanex.musen.android.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obsanex.musen.R;
import com.obsanex.musen.android.bean.SendNxHistoryBean;
import com.obsanex.musen.http.HttpRequest;

import java.util.List;

/**
 * 老师 发送啾币 成功 适配器
 */

public class TSendNxSuccessAdapter extends BaseQuickAdapter<SendNxHistoryBean> {
    public TSendNxSuccessAdapter(List<SendNxHistoryBean> data) {
        super(R.layout.item_send_nx_success_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SendNxHistoryBean data) {

        ImageView iv_pic = baseViewHolder.getView(R.id.iv_pic);
        // The default head picture is used as the placeholder while loading.
        HttpRequest.LoadingCropImage(iv_pic, data.swrSuImage, R.drawable.default_head);
        // Concatenating with "" turns the numeric amount into text, so setText shows it rather
        // than reading it as a resource id. The time keeps only the part before the first space.
        baseViewHolder.setText(R.id.tv_name, data.swrSuName)
                .setText(R.id.tv_nxb_num, "" + data.swrNumber)
                .setText(R.id.tv_time, data.swrCreatetime.split(" ")[0]);


    }
}
