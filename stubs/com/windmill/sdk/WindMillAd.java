/*
 * Stand-in for the Windmill ad SDK (com.windmill.sdk.*), which can't be had here: a plain ad
 * service that lets the app's code run, no ad engine. Rules of the whole stand-in:
 * - init(context, appId) must come first; a null or blank app id leaves the SDK uninitialized.
 * - A load succeeds unless the placement id is null, blank or starts with "fail"; it is answered
 *   asynchronously, posted on the main looper, and a load before init fails too.
 * - show() on a loaded ad fires, at once and in this order: play start, (reward,) play end, close;
 *   an ad shows once. show() on an ad that is not ready fires the play error.
 * - AdInfo carries plain values (eCPM "10.00" in CNY, network "stand-in", a load id per load).
 */
package com.windmill.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class WindMillAd {
    private static volatile String appId;

    private WindMillAd() {
    }

    /** Starts the SDK for the app id; true when it is initialized afterwards. */
    public static boolean init(Context context, String id) {
        appId = (id == null || id.trim().isEmpty()) ? null : id;
        return isInitialized();
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    /** Stand-in internal: null when the placement may load, else the reason it fails. */
    public static WindMillError checkPlacement(String placementId) {
        if (!isInitialized()) {
            return new WindMillError(WindMillError.ERROR_NOT_INIT, "sdk not initialized");
        }
        if (placementId == null || placementId.trim().isEmpty() || placementId.startsWith("fail")) {
            return new WindMillError(WindMillError.ERROR_NO_FILL, "no fill for placement " + placementId);
        }
        return null;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
