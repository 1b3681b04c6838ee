/*
 * Stand-in for the Windmill ad SDK's native ad loader (rules in com.windmill.sdk.WindMillAd): a
 * successful load hands out adCount ads (none for a count of 0 or less).
 */
package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    private final WMNativeAdRequest request;
    private List<WMNativeAdData> nativeADDataList;
    private boolean destroyed;

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        final String id = request.getPlacementId();
        final WindMillError error = WindMillAd.checkPlacement(id);
        WindMillAd.post(() -> {
            if (destroyed) return;
            if (error != null) {
                listener.onError(error, id);
                return;
            }
            List<WMNativeAdData> ads = new ArrayList<>();
            // Each success here gives exactly adCount ads, each with its own AdInfo; a real fill
            // may give fewer than asked.
            for (int i = 0; i < request.getAdCount(); i++) {
                ads.add(new WMNativeAdData(new AdInfo(id, request.getOptions())));
            }
            nativeADDataList = ads;
            listener.onFeedAdLoad(id);
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return nativeADDataList;
    }

    public void destroy() {
        destroyed = true;
    }
}
