/*
 * Stand-in for the Windmill ad SDK's interstitial request (see com.windmill.sdk.WindMillAd).
 */
package com.windmill.sdk.interstitial;

import com.windmill.sdk.WMAdRequest;

import java.util.Map;

public class WMInterstitialAdRequest extends WMAdRequest {
    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, options);
    }
}
