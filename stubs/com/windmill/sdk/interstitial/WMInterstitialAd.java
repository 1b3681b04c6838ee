/*
 * Stand-in for the Windmill ad SDK's interstitial ad (rules in com.windmill.sdk.WindMillAd).
 */
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private AdInfo loaded;
    private boolean destroyed;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String id = request.getPlacementId();
        final WindMillError error = WindMillAd.checkPlacement(id);
        WindMillAd.post(() -> {
            if (destroyed || listener == null) return;
            if (error != null) {
                listener.onInterstitialAdLoadError(error, id);
            } else {
                loaded = new AdInfo(id, request.getOptions());
                listener.onInterstitialAdLoadSuccess(id);
            }
        });
    }

    public boolean isReady() {
        return loaded != null && !destroyed;
    }

    public void show(Activity activity, Map<String, String> options) {
        if (!isReady()) {
            if (listener != null) {
                listener.onInterstitialAdPlayError(new WindMillError(WindMillError.ERROR_NOT_READY, "ad not ready"),
                        request.getPlacementId());
            }
            return;
        }
        AdInfo info = loaded;
        loaded = null;
        if (listener == null) return;
        // Play start, play end and close all fire here at once, with nothing on screen; the real
        // SDK fires them while the ad shows and when the viewer closes it.
        listener.onInterstitialAdPlayStart(info);
        listener.onInterstitialAdPlayEnd(info);
        listener.onInterstitialAdClosed(info);
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
    }
}
