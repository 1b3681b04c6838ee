/*
 * Stand-in for the drama SDK (com.bytedance.sdk.djx, not available here): settings of the detail
 * widget that may change while it plays.
 */
package com.bytedance.sdk.djx.params;

public class DJXDramaDetailConfig {
    private boolean bottomInfoHidden;

    /** Hides (true) or shows the widget's own bottom line (episode number and seek bar). */
    public DJXDramaDetailConfig hideBottomInfo(boolean hide) {
        bottomInfoHidden = hide;
        return this;
    }

    public boolean isBottomInfoHidden() {
        return bottomInfoHidden;
    }
}
