/*
 * Callback asked to schedule an upload of the given type.
 */
package unnamed;

/**
 * Told by the event queue that events wait to be sent, so it can schedule the next upload.
 */
public interface ReportListener {

    void schedule(int type);
}
