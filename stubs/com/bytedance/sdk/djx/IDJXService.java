/*
 * Stand-in for the drama SDK (com.bytedance.sdk.djx, not available here): its service
 * (DJXSdk.service()).
 */
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.List;

public interface IDJXService {

    /**
     * Answers the dramas with these ids (the catalogue's sourceId), in order, on the main looper;
     * an unknown id, or a call before a successful DJXSdk.init, answers onError.
     */
    void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback);

    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }
}
