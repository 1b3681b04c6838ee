/*
 * Stand-in for the drama SDK (com.bytedance.sdk.djx, not available here): its loading view, a
 * plain container here.
 */
package com.bytedance.sdk.djx.core.business.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DJXDmtLoadingLayout extends FrameLayout {
    public DJXDmtLoadingLayout(Context context) {
        super(context);
    }

    public DJXDmtLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
