/*
 * Stand-in for the drama SDK (com.bytedance.sdk.djx, not available here): what the detail widget
 * is made from (DJXSdk.factory().createDramaDetail(params)).
 */
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.model.DJXDrama;

public class DJXWidgetDramaDetailParams {

    /** Where the viewer came from. */
    public enum DJXDramaEnterFrom {
        DEFAULT
    }

    public final DJXDrama drama;
    public final DJXDramaEnterFrom enterFrom;
    public final DJXDramaDetailConfig config;
    public final IDJXDramaListener listener;

    public DJXWidgetDramaDetailParams(DJXDrama drama, DJXDramaEnterFrom enterFrom,
            DJXDramaDetailConfig config, IDJXDramaListener listener) {
        this.drama = drama;
        this.enterFrom = enterFrom;
        this.config = config;
        this.listener = listener;
    }
}
