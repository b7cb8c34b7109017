/*
 * Both constructors lead to BaseRequest with a null body, and the three-argument one fills in
 * Method.GET, so a GET needs no method argument.
 */
package unnamed;

/**
 * A request without a body (GET unless a method is given) whose listener gets the parsed reply.
 */
public abstract class JsonRequest2<T> extends BaseRequest<T> {

    public JsonRequest2(String url, Callbacks.SuccessListener<T> listener, Callbacks.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    public JsonRequest2(int method, String url, Callbacks.SuccessListener<T> listener, Callbacks.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
    }
}
