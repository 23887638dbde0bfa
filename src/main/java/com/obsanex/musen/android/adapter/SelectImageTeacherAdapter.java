/*
 * Backs a grid of picked pictures that ends in an "add" cell while fewer than nine are picked.
 * getCount decides whether that extra cell exists and stores the answer in isAdd. getView shows a
 * picture cell for positions inside the list and the add cell for the one past it. Delete taps
 * remove from the shared list and redraw, while add taps go to the registered onAddImageInterface.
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
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.List;

public class SelectImageTeacherAdapter extends BaseAdapter {
    private Context context;
    private List<WithPatBusBean> withPatBusBeen;
    /**
     * Recomputed on each getCount call, so it always matches the current list size.
     */
    private boolean isAdd = true;
    /**
     * Must be set through setonAddImageInterface before the add cell is tapped, since the click
     * calls it directly.
     */
    public onAddImageInterface addImageInterfaces;

    public SelectImageTeacherAdapter(Context context, List<WithPatBusBean> withPatBusBeen) {
        this.context = context;
        this.withPatBusBeen = withPatBusBeen;
    }

    @Override
    public int getCount() {
        // Exactly nine items hides the add cell. For example, 3 items give 4 cells with position 3
        // as the add cell, while 9 give 9 cells.
        if (withPatBusBeen.size() == 9) {
            isAdd = false;
        } else {
            isAdd = true;
        }

        return isAdd ? withPatBusBeen.size() + 1 : withPatBusBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return withPatBusBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_select_image, null);
        }

        PercentLinearLayout plView1 = ViewHolder.get(convertView, R.id.pl_view1);
        PercentLinearLayout plView2 = ViewHolder.get(convertView, R.id.pl_view2);

        // Positions below the list size are pictures; the only other position is the trailing add
        // cell.
        if (position < withPatBusBeen.size()) {
            plView1.setVisibility(View.VISIBLE);
            plView2.setVisibility(View.GONE);
            if (withPatBusBeen != null && withPatBusBeen.get(position) != null) {
                ImageView iv_image = ViewHolder.get(convertView, R.id.iv_image);
                // Null entries are skipped, leaving whatever image the recycled view last held.
                HttpRequest.LoadingImage(iv_image, withPatBusBeen.get(position).getPptPicture(), R.drawable.default_order);
            }
        } else {
            plView1.setVisibility(View.GONE);
            plView2.setVisibility(View.VISIBLE);
        }

        ImageView imageView = ViewHolder.get(convertView, R.id.iv_delete);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (withPatBusBeen != null) {
                    // Removes by the position captured at bind time, which shifts later pictures
                    // down one place. The redraw then rebinds every cell with fresh positions.
                    withPatBusBeen.remove(position);
                    notifyDataSetChanged();
                }
            }
        });

        plView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addImageInterfaces.GoSelectImage();
            }
        });
        return convertView;
    }

    public void setonAddImageInterface(onAddImageInterface addImageInterfaces) {
        this.addImageInterfaces = addImageInterfaces;
    }

    /**
     * Callback the host implements to open its picture picker when the add cell is tapped.
     */
    public interface onAddImageInterface {

        /**
         * 去图片选择界面
         */
        void GoSelectImage();

    }

}
