/*
 * Stand-in for the drama SDK (com.bytedance.sdk.djx, not available here): its error view, a plain
 * container here.
 */
package com.bytedance.sdk.djx.core.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DJXErrorView extends FrameLayout {
    public DJXErrorView(Context context) {
        super(context);
    }

    public DJXErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
