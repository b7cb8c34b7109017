package com.syvetor.basis.net;

import com.android.volley.VolleyError;

/**
 * An answer of the app's server that says the request failed: the server's error code and message.
 */
public class CommonServerError extends VolleyError {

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
}
