/*
 * Stand-in for the drama SDK (com.bytedance.sdk.djx, not available here): makes its widgets
 * (DJXSdk.factory()).
 */
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

public class DJXWidgetFactory {
    DJXWidgetFactory() {
    }

    public DJXDramaDetailWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        return new DJXDramaDetailWidget(params);
    }
}
