/*
 * Stand-in for the Windmill ad SDK's native request (see com.windmill.sdk.WindMillAd).
 */
package com.windmill.sdk.natives;

import java.util.Map;

public class WMNativeAdRequest {
    private final String placementId;
    private final int adCount;
    private final Map<String, Object> options;

    /**
     * userId is dropped here; the real request keeps it.
     */
    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        this.placementId = placementId;
        this.adCount = adCount;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdCount() {
        return adCount;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
