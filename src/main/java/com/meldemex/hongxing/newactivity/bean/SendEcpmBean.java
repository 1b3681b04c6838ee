package com.meldemex.hongxing.newactivity.bean;

/**
 * Body of the ecpm report: m is the encrypted ECPMBean (see RiChangFuLiAdapter.logEcpmInfo), time
 * the report's time in seconds.
 */
public class SendEcpmBean {
    private String m;
    private String time;

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
