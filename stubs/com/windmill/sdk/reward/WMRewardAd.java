/*
 * Stand-in for the Windmill ad SDK's reward video ad (rules in com.windmill.sdk.WindMillAd).
 */
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WMFullScreenAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMRewardAd extends WMFullScreenAd<WMRewardAdListener> {
    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        super(request);
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loadSuccess(String id) {
        listener.onVideoAdLoadSuccess(id);
    }

    @Override
    protected void loadError(WindMillError error, String id) {
        listener.onVideoAdLoadError(error, id);
    }

    @Override
    protected void playError(WindMillError error, String id) {
        listener.onVideoAdPlayError(error, id);
    }

    @Override
    protected void play(AdInfo info) {
        listener.onVideoAdPlayStart(info);
        listener.onVideoRewarded(info, new WMRewardInfo(true));
        listener.onVideoAdPlayEnd(info);
        listener.onVideoAdClosed(info);
    }
}
