/*
 * Stand-in for the Windmill ad SDK's reward request (see com.windmill.sdk.WindMillAd).
 */
package com.windmill.sdk.reward;

import com.windmill.sdk.WMAdRequest;

import java.util.Map;

public class WMRewardAdRequest extends WMAdRequest {
    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, options);
    }
}
