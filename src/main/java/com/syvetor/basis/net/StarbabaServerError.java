/*
 * Adds no fields or behaviour to CommonServerError; only its type tells the two apart.
 */
package com.syvetor.basis.net;

/**
 * A failed answer of the app's server as the older network layer reports it.
 */
public class StarbabaServerError extends CommonServerError {

    public StarbabaServerError() {
    }

    public StarbabaServerError(String message) {
        super(message);
    }
}
