/*
 * Holds a response's code and success flag; there are setters only, so subclasses read the
 * protected fields directly, and both default to 0 and false.
 */
package com.talratra.guang.base.net;

/**
 * Base of the response models of the ad SDK's requests: whether the request succeeded and, when the server
 * refused it, the server's error code.
 */
public class BaseModel {

    protected int code;
    protected boolean success;

    public void setCode(int code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
