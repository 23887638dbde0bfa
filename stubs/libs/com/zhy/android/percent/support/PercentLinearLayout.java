// Stand-in for the percent layouts (com.zhy.android.percent.support), which no registry serves:
// a plain LinearLayout; this project's layouts give no percent attributes.
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {
    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
