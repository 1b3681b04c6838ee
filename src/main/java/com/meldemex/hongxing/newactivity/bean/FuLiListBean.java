package com.meldemex.hongxing.newactivity.bean;

/**
 * One row of the daily-welfare list: the first is sign-in, the last watching dramas, the rows
 * between are reward-ad tasks (id is the task id).
 */
public class FuLiListBean {
    private int id;
    private String ad_name;
    private String jianjie;

    public int getId() {
        return id;
    }

    public String getAd_name() {
        return ad_name;
    }

    public String getJianjie() {
        return jianjie;
    }
}
