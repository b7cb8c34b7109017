/*
 * Mutable record of a failed read: its tag, message, key, the stored value and the reason.
 */
package unnamed;

/**
 * What is reported when a stored record can't be read back: where, why, and the text that failed.
 */
public class ErrorInfo {
    public String tag;
    public String message;
    public String key;
    public String value;
    public String reason;
}
