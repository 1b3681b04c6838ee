/*
 * Stand-in for the Windmill ad SDK's native request (see com.windmill.sdk.WindMillAd).
 */
package com.windmill.sdk.natives;

import com.windmill.sdk.WMAdRequest;

import java.util.Map;

public class WMNativeAdRequest extends WMAdRequest {
    private final int adCount;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, options);
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }
}
