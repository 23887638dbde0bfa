/*
 * Fits a SpringView with default refresh views: Refresh adds header and footer, while Refreshs
 * sets FOLLOW type and adds only a footer, leaving the header as it was.
 */
package com.obsanex.musen.utils;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

public class RefreshUtils {
    public static void Refresh(Context context, SpringView springView){
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
    }
    public static void Refreshs(Context context, SpringView springView){
        springView.setType(SpringView.Type.FOLLOW);
        springView.setFooter(new DefaultFooter(context));
    }
}
