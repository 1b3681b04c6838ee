/*
 * Stand-in for the drama SDK (com.bytedance.sdk.djx, not available here): the extra part of a
 * successful answer. The plain service has nothing more to say.
 */
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
