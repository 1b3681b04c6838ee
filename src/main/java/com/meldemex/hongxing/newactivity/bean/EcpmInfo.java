package com.meldemex.hongxing.newactivity.bean;

/**
 * Answer of the ecpm report: the gold it credited ("0" for none).
 */
public class EcpmInfo {
    private String gold;

    public String getGold() {
        return gold;
    }
}
