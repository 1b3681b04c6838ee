/*
 * Stand-in for the Windmill ad SDK's reward video ad (rules in com.windmill.sdk.WindMillAd).
 */
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private AdInfo loaded;
    private boolean destroyed;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String id = request.getPlacementId();
        final WindMillError error = WindMillAd.checkPlacement(id);
        WindMillAd.post(() -> {
            if (destroyed || listener == null) return;
            if (error != null) {
                listener.onVideoAdLoadError(error, id);
            } else {
                loaded = new AdInfo(id, request.getOptions());
                listener.onVideoAdLoadSuccess(id);
            }
        });
    }

    public boolean isReady() {
        return loaded != null && !destroyed;
    }

    public void show(Activity activity, Map<String, String> options) {
        if (!isReady()) {
            if (listener != null) {
                listener.onVideoAdPlayError(new WindMillError(WindMillError.ERROR_NOT_READY, "ad not ready"),
                        request.getPlacementId());
            }
            return;
        }
        AdInfo info = loaded;
        loaded = null;
        if (listener == null) return;
        listener.onVideoAdPlayStart(info);
        // The reward is always granted here, followed at once by play end and close with nothing
        // shown; the real SDK rewards only after enough of the video is watched.
        listener.onVideoRewarded(info, new WMRewardInfo(true));
        listener.onVideoAdPlayEnd(info);
        listener.onVideoAdClosed(info);
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
    }
}
