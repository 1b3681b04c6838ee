/*
 * Stand-in for the Windmill ad SDK's native ad data (see com.windmill.sdk.WindMillAd): one loaded
 * native ad and its AdInfo.
 */
package com.windmill.sdk.natives;

import com.windmill.sdk.models.AdInfo;

public class WMNativeAdData {
    private final AdInfo adInfo;

    public WMNativeAdData(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }
}
