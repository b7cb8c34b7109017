/*
 * Carries the server's error code and an optional message on top of Volley's error type, so a
 * caller gets both from one exception.
 */
package com.talratra.guang.base.net;

import com.android.volley.VolleyError;

/**
 * An answer of the ad SDK's server that says the request failed: the server's error code and message.
 */
public class YGServerError extends VolleyError {

    /**
     * Stays 0 until setErrorCode is called; neither constructor sets it.
     */
    private int errorCode;

    public YGServerError() {
    }

    public YGServerError(String message) {
        super(message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Kept apart from the message given to the constructor; once set to a non-null value it takes
     * precedence in getMessage.
     */
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    /** The server's message, or the one the error was made with. */
    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
