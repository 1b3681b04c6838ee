/*
 * Stand-in for the drama SDK (com.bytedance.sdk.djx, not available here): a drama as
 * requestDrama answers it, from the catalogue entry (id = the catalogue's sourceId).
 */
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String desc;
    public String coverImage;
    /** Number of episodes. */
    public int total;
    /** 0 when the drama is finished. */
    public int status;
    public String icpNumber;
    /** The episode (1-based) the detail widget starts with. */
    public int index = 1;
}
