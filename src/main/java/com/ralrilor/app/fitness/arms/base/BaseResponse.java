package com.ralrilor.app.fitness.arms.base;

/**
 * The envelope of the app server's replies: a code, a message and the payload in data. A reply
 * succeeded when its code is "0". Written in Java so Kotlin callers can read isSuccess both as a
 * property and as isSuccess().
 */
public class BaseResponse<T> {

    private String code;

    private String message;

    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The payload, null when the reply carries none. */
    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
