/*
 * Lists drawing rows from TeacherReviewDrawingBean, each with an avatar, a nickname and a city and
 * class line, plus a button that sends an update request for that row. A tap posts the row's
 * pptUuid together with the hosting activity's uid to Constants.PhPictureTeacherUpdate. On success
 * it shows a toast and posts HomeRefreshBean on the default EventBus so a subscriber can reload,
 * and on a code callback it shows a failure toast. The context must be a BaseCompatActivity, which
 * supplies the uid and the progress dialog.
 */
package com.obsanex.musen.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsanex.musen.R;
import com.obsanex.musen.android.bean.HomeRefreshBean;
import com.obsanex.musen.android.bean.TeacherReviewDrawingBean;
import com.obsanex.musen.base.BaseCompatActivity;
import com.obsanex.musen.http.Constants;
import com.obsanex.musen.http.HttpRequest;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.ToastUtil;
import com.obsanex.musen.utils.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class TeacherHomeAdapter extends BaseAdapter {

    private Context context;
    private List<TeacherReviewDrawingBean.RowsBean> rows;

    public List<TeacherReviewDrawingBean.RowsBean> getRows() {
        return rows;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setRows(List<TeacherReviewDrawingBean.RowsBean> rows) {
        this.rows = rows;
    }

    public TeacherHomeAdapter(Context context, List<TeacherReviewDrawingBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        // rows must be non-null, because there is no guard here or in getView.
        return rows.size();
    }

    @Override
    public Object getItem(int i) {
        return rows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_teacherhomes, null);

        }
        ImageView iv_head = ViewHolder.get(view, R.id.iv_head);
        TextView tv_name = ViewHolder.get(view, R.id.tv_name);

        TextView tv_believe = ViewHolder.get(view, R.id.tv_believe);


        HttpRequest.LoadingCropImage(iv_head, rows.get(i).getSuImage(), R.drawable.default_head);
        // A null or empty nickname shows the placeholder 未设置 instead of a blank.
        tv_name.setText(TextUtils.isEmpty(rows.get(i).getSuNickname()) ? "未设置" : rows.get(i).getSuNickname());
        Button bt_collect = ViewHolder.get(view, R.id.bt_collect);

        String susuCity = TextUtils.isEmpty(rows.get(i).getSuCity())?"未设置":rows.get(i).getSuCity();
        String susuClazz = TextUtils.isEmpty(rows.get(i).getSuClazz())?"未设置":rows.get(i).getSuClazz();

        // Two tabs separate the fields, so an empty city and class "<c>" give 未设置, two tabs, then
        // "<c>".
        tv_believe.setText(susuCity+"\t\t"+susuClazz);
        bt_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is looked up when tapped, not when bound, so after setRows index i
                // points into the new list. Each tap sends its own request.
                PhPictureTeacherUpdate(rows.get(i).getPptUuid());

            }
        });
        return view;
    }

    private void PhPictureTeacherUpdate(String pptUuid) {
        RequestParams params = new RequestParams(Constants.PhPictureTeacherUpdate);
        params.addBodyParameter("pptUuid", pptUuid);
        // The cast throws ClassCastException if the adapter was built with a context that is not a
        // BaseCompatActivity.
        params.addBodyParameter("pptStUuid", ((BaseCompatActivity) context).getUid());
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.HttpPOST(params, new HttpGetPostCommonCallback() {
            @Override
            public void onStart() {
                ((BaseCompatActivity) context).showProgressDialog("加载中");
            }

            @Override
            public void onMessageRequest(String request) {
                ToastUtil.showToast(context, "领取成功");
                // The adapter does not remove the row from rows itself; refreshing is left to
                // whoever handles HomeRefreshBean.
                EventBus.getDefault().post(new HomeRefreshBean());
            }

            @Override
            public void onMessageCode(String code) {
                ToastUtil.showToast(context, "领取失败");
            }

            @Override
            public void onFinish() {
                ((BaseCompatActivity) context).dismissProgressDialog();
            }
        });
    }
}
