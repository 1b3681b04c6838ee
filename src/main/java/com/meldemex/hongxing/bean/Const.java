package com.meldemex.hongxing.bean;

public class Const {
    /** Log tag of the ad callbacks. */
    public static final String TAG = "hongxing";
    /** Placement group sent with every ad-slot request (getguanggaowei). */
    public static final String GuanggaoweiC = "C";
}
