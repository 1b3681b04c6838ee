/*
 * Stand-in for the drama SDK (com.bytedance.sdk.djx, not available here): how locked episodes
 * are unlocked by ads. The plain player locks no episode.
 */
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON
}
