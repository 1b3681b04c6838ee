package com.meldemex.hongxing.newactivity.bean;

/**
 * Answer of the drama-detail call, whose body no caller reads.
 */
public class ShortPlayDetailBean {
}
