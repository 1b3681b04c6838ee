/*
 * Stand-in for the drama SDK (com.bytedance.sdk.djx, not available here): the listener of the
 * detail widget. Every callback is a no-op until overridden; the widget calls them on the main
 * looper. The maps hold title, desc, status, total, index, icpNumber, video_duration (seconds)
 * and drama_id of the episode shown.
 */
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class IDJXDramaListener {

    /** The view the widget lays over each episode's page; null for none. */
    public View createCustomView(ViewGroup container, Map<String, Object> map) {
        return null;
    }

    /** An episode's page is shown; position is index - 1. */
    public void onDJXPageChange(int position, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    public void onDJXVideoPause(Map<String, Object> map) {
    }

    public void onDJXVideoContinue(Map<String, Object> map) {
    }

    /** The episode played to its end (fired just before onDJXVideoOver). */
    public void onDJXVideoCompletion(Map<String, Object> map) {
    }

    public void onDJXVideoOver(Map<String, Object> map) {
    }

    /** The viewer moved episode index to time (ms). */
    public void onDJXSeekTo(int index, long time) {
    }

    /** Playback position of the current episode in ms. */
    public void onDurationChange(long current) {
    }
}
