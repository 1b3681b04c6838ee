/*
 * Stand-in for the Windmill ad SDK's AdInfo (see com.windmill.sdk.WindMillAd): the plain values of
 * one loaded ad, with the getters the app reads.
 */
package com.windmill.sdk.models;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AdInfo {
    private final String placementId;
    private final Map<String, Object> options;
    private final String loadId = UUID.randomUUID().toString();

    public AdInfo(String placementId, Map<String, Object> options) {
        this.placementId = placementId;
        this.options = options == null ? new HashMap<>() : new HashMap<>(options);
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getNetworkPlacementId() {
        return "net_" + placementId;
    }

    public int getNetworkId() {
        return 0;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public String getGroupId() {
        return "0";
    }

    public String getRuleId() {
        return "0";
    }

    public int getAbFlag() {
        return 0;
    }

    public int getLoadPriority() {
        return 1;
    }

    public int getPlayPriority() {
        return 1;
    }

    /**
     * Every ad gets the same fixed eCPM and currency here, as with the network getters above; the
     * real SDK reports the values of the ad that filled.
     */
    public String geteCPM() {
        return "10.00";
    }

    public String getCurrency() {
        return "CNY";
    }

    public boolean isHeaderBidding() {
        return false;
    }

    public String getLoadId() {
        return loadId;
    }

    public int getNetwork_adType() {
        return 0;
    }

    public int getBidType() {
        return 0;
    }

    public boolean isNativeAdSource() {
        return false;
    }

    public int getReward_timing() {
        return 0;
    }

    public String getAggreWaterfallId() {
        return "0";
    }

    public Integer getAdSourceIndex() {
        return 0;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public Object getChannelObject() {
        return null;
    }
}
