/*
 * Carries a failed server answer through Volley's error path. The server's error code, HTTP
 * status, message and raw response are attached by setters after construction.
 */
package com.syvetor.basis.net;

import com.android.volley.VolleyError;

/**
 * An answer of the app's server that says the request failed: the server's error code and message.
 */
public class CommonServerError extends VolleyError {

    /**
     * Stays 0 until setErrorCode is called, so a default-constructed error reports code 0.
     */
    private int errorCode;

    public CommonServerError() {
    }

    public CommonServerError(String message) {
        super(message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Kept apart from the constructor's message so a later setter call can override it.
     */
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    /** The server's message, or the one the error was made with. */
    @Override
    public String getMessage() {
        // Example: made with "timeout" and never given setMessage, it returns "timeout"; after
        // setMessage("bad sign") it returns "bad sign".
        return message != null ? message : super.getMessage();
    }

    private int status;
    private String response;

    /** The HTTP-level status the server answered with. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The server's answer as received. */
    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
