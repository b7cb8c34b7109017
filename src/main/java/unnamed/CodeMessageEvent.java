/*
 * Immutable pair of an int code and a message, both fixed in the constructor.
 */
package unnamed;

/**
 * Event carrying a code and its message from a web page to the app (posted by {@link WebViewUtils#postCodeEvent}).
 */
public class CodeMessageEvent {

    public final int code;
    public final String message;

    public CodeMessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
