/*
 * Holds a numeric code and a message as a plain value object with getters, setters and a readable
 * toString. The no-argument constructor leaves code at 0 and message null until the setters are
 * called.
 */
package unnamed;

public class ApiResult {
    private int code;
    private String message;


    public String getMessage() {
        long startTime = System.currentTimeMillis();
        String str = this.message;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870914L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }


    public void setMessage(String message) {
        long startTime = System.currentTimeMillis();
        this.message = message;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870914L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void setCode(int code) {
        long startTime = System.currentTimeMillis();
        this.code = code;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870914L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public int getCode() {
        long startTime = System.currentTimeMillis();
        int value = this.code;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870914L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }


    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // A null message is printed as the text null, because string concatenation converts it.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.message + "'}";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870914L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }


    public ApiResult() {
    }

    /**
     * Sets both fields at once, so the object is complete without any setter calls.
     */
    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
