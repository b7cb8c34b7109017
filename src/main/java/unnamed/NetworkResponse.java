/*
 * Extends Volley's NetworkResponse, either copying another response's fields or wrapping bare
 * bytes.
 */
package unnamed;

/**
 * The raw reply of a request (status, body bytes, headers) as the project's parse steps read it.
 */
public class NetworkResponse extends com.android.volley.NetworkResponse {

    public NetworkResponse(com.android.volley.NetworkResponse response) {
        // Copies all five fields, allHeaders included, so no duplicate header is lost.
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
    }

    public NetworkResponse(byte[] data) {
        super(data);
    }
}
