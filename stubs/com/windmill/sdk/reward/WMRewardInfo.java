/*
 * Stand-in for the Windmill ad SDK's reward info (see com.windmill.sdk.WindMillAd).
 */
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private final boolean reward;

    public WMRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
