package com.meldemex.hongxing.newactivity.bean;

/**
 * Body of the patch sign-in: the past date to sign, "yyyy-MM-dd".
 */
public class PatchSignReserveEntity {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
