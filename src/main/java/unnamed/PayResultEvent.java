/*
 * Plain event carrying a payment's result code and message in public fields.
 */
package unnamed;

/**
 * Posted on the event bus when a WeChat payment ends: the result code and message.
 */
public class PayResultEvent {

    public int code;
    public String message;
}
