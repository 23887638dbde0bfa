package com.obsanex.musen.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行控件查找，结果缓存在行的tag中。
 */
public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The row's tag holds this cache, so the tag must not be used for anything else, or this
        // cast throws.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            // A missing id caches null, so it is looked up again on the next call.
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
