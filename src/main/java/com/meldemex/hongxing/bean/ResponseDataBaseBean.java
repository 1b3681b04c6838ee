package com.meldemex.hongxing.bean;

/**
 * The backend's answer to every call: code 1 is success, msg is shown to the user, data is the
 * payload.
 */
public class ResponseDataBaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
