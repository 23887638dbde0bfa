// Stand-in for the percent layouts (com.zhy.android.percent.support), which no registry serves:
// a plain RelativeLayout; this project's layouts give no percent attributes.
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
