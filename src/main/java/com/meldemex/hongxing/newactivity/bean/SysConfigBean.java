package com.meldemex.hongxing.newactivity.bean;

/**
 * The app's ad settings from the backend.
 */
public class SysConfigBean {
    /** 1: an interstitial on start. */
    private int index_chaping_ad;
    /** Seconds between interstitials ("" or under 20 means 20). */
    private String index_chaping_time;
    /** 1: a reward ad five seconds after start. */
    private int index_rv_ad;
    /** 0: the sign-in dialog's ad button plays no ad. */
    private int init_ad;
    /** 0: no interstitials in the drama detail page. */
    private int chaping_shortplay;
    /** How the drama detail page decides on its interstitial: 0 always, 1 by the ecpm average. */
    private int chaping_status;
    /** 0: no red-pack checkpoints in the drama detail page. */
    private int shortplay_money;

    public int getIndex_chaping_ad() {
        return index_chaping_ad;
    }

    public String getIndex_chaping_time() {
        return index_chaping_time;
    }

    public int getIndex_rv_ad() {
        return index_rv_ad;
    }

    public int getInit_ad() {
        return init_ad;
    }

    public int getChaping_shortplay() {
        return chaping_shortplay;
    }

    public int getChaping_status() {
        return chaping_status;
    }

    public int getShortplay_money() {
        return shortplay_money;
    }
}
