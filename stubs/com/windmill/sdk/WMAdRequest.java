/*
 * Stand-in for what the Windmill ad SDK's ad requests share (see com.windmill.sdk.WindMillAd).
 */
package com.windmill.sdk;

import java.util.Map;

public class WMAdRequest {
    private final String placementId;
    private final Map<String, Object> options;

    protected WMAdRequest(String placementId, Map<String, Object> options) {
        this.placementId = placementId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
