/*
 * Stand-in for the Windmill ad SDK's interstitial ad (rules in com.windmill.sdk.WindMillAd).
 */
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WMFullScreenAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMInterstitialAd extends WMFullScreenAd<WMInterstitialAdListener> {
    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        super(request);
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loadSuccess(String id) {
        listener.onInterstitialAdLoadSuccess(id);
    }

    @Override
    protected void loadError(WindMillError error, String id) {
        listener.onInterstitialAdLoadError(error, id);
    }

    @Override
    protected void playError(WindMillError error, String id) {
        listener.onInterstitialAdPlayError(error, id);
    }

    @Override
    protected void play(AdInfo info) {
        listener.onInterstitialAdPlayStart(info);
        listener.onInterstitialAdPlayEnd(info);
        listener.onInterstitialAdClosed(info);
    }
}
