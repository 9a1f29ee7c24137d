// Stand-in for com.zhpan.indicator.IndicatorView (zhpan viewpagerindicator, not served here): a small working replacement for this app; called members only.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;

import com.zhpan.indicator.base.BaseIndicatorView;

public class IndicatorView extends BaseIndicatorView {
    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
