/*
 * Stand-in for what the Windmill ad SDK's interstitial and reward ads share (rules in
 * com.windmill.sdk.WindMillAd): load, ready, show once, destroy; each ad names its listener calls.
 */
package com.windmill.sdk;

import android.app.Activity;

import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public abstract class WMFullScreenAd<L> {
    private final WMAdRequest request;
    protected L listener;
    private AdInfo loaded;
    private boolean destroyed;

    protected WMFullScreenAd(WMAdRequest request) {
        this.request = request;
    }

    protected abstract void loadSuccess(String id);

    protected abstract void loadError(WindMillError error, String id);

    protected abstract void playError(WindMillError error, String id);

    /** Plays a loaded ad: play start, (reward,) play end, close. */
    protected abstract void play(AdInfo info);

    public void loadAd() {
        final String id = request.getPlacementId();
        final WindMillError error = WindMillAd.checkPlacement(id);
        WindMillAd.post(() -> {
            if (destroyed || listener == null) return;
            if (error != null) {
                loadError(error, id);
            } else {
                loaded = new AdInfo(id, request.getOptions());
                loadSuccess(id);
            }
        });
    }

    public boolean isReady() {
        return loaded != null && !destroyed;
    }

    public void show(Activity activity, Map<String, String> options) {
        if (!isReady()) {
            if (listener != null) {
                playError(new WindMillError(WindMillError.ERROR_NOT_READY, "ad not ready"), request.getPlacementId());
            }
            return;
        }
        AdInfo info = loaded;
        loaded = null;
        if (listener == null) return;
        play(info);
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
    }
}
