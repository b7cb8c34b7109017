/*
 * Holds an int status code and a message; the no-arg constructor leaves code at 0 and message
 * null, and toString joins both fields with fixed text.
 */
package unnamed;

/**
 * 状态信息实体类
 * <p>
 * 封装状态码和状态消息
 */
public class StatusInfo {


    /**
     * 状态码
     */
    private int code;

    /**
     * 状态消息
     */
    private String message;


    public StatusInfo() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // A null message is written as the text "null".
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + code +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + message + '\'' +
                '}';
    }


    public StatusInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

}
