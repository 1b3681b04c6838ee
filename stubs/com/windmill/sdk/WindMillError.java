/*
 * Stand-in for the Windmill ad SDK's error (see WindMillAd): a code and a message.
 */
package com.windmill.sdk;

public class WindMillError {
    public static final int ERROR_NOT_INIT = 1;
    public static final int ERROR_NO_FILL = 2;
    public static final int ERROR_NOT_READY = 3;

    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WindMillError{" + errorCode + ", " + message + "}";
    }
}
