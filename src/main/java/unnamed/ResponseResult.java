/*
 * Immutable success-or-failure result, built only through its two factories. error() carries null
 * data, and success(data) keeps data as given, even when it is null.
 */
package unnamed;

/**
 * The outcome of a model request: the parsed model, or a failure.
 */
public final class ResponseResult<T> {

    private final boolean success;
    private final T data;

    private ResponseResult(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public static <T> ResponseResult<T> success(T data) {
        return new ResponseResult<>(true, data);
    }

    public static <T> ResponseResult<T> error() {
        return new ResponseResult<>(false, null);
    }
}
