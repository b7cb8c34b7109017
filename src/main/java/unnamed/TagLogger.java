/*
 * The tag is fixed at construction; every call goes through AppLogger.info under it.
 */
package unnamed;

/**
 * Logs messages under one fixed tag through {@link AppLogger}.
 */
public class TagLogger {

    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        AppLogger.info(tag, message);
    }
}
