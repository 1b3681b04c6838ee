/*
 * Stand-in for the Windmill ad SDK's interstitial request (see com.windmill.sdk.WindMillAd).
 */
package com.windmill.sdk.interstitial;

import java.util.Map;

public class WMInterstitialAdRequest {
    private final String placementId;
    private final Map<String, Object> options;

    /**
     * userId is dropped here; the real request keeps it.
     */
    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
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
