/*
 * Pages through a fixed list of ImageViews, using each view itself as the page key.
 * instantiateItem attaches the view at that position and destroyItem detaches it, so a view sits
 * in the container only while the pager keeps its page.
 */
package com.obsanex.musen.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页适配器，每页一张图片。
 */
public class GuidePageAdapters extends PagerAdapter {
    private Context context;
    private List<ImageView> imagelist;

    public GuidePageAdapters(Context context, List<ImageView> imagelist) {
        this.context = context;
        this.imagelist = imagelist;
    }

    @Override
    public int getCount() {
        return imagelist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the attached view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imagelist.get(position);
        // An ImageView can have only one parent, and destroyItem removing it is what allows it to
        // be added again later.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
