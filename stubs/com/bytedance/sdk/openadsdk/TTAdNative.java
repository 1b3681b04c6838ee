/*
 * Stand-in for Pangle's TTAdNative (com.bytedance.sdk.openadsdk), which can't be had here: only the
 * reward-video load listener type the app declares; nothing loads a Pangle ad.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        @Deprecated
        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
