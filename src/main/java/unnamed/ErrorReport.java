/*
 * Mutable report whose toString prints both fields and shows a null field as null.
 */
package unnamed;

/**
 * 一条错误上报：错误类别与说明。
 */
public class ErrorReport {

    /** 错误类别 */
    public String category;
    /** 错误说明 */
    public String message;

    @Override
    public String toString() {
        return "ErrorReport{category=" + category + ", message=" + message + "}";
    }
}
