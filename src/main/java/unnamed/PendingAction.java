/*
 * Callback for a held action: complete receives true when blocked and false to go on; cancel does
 * nothing unless overridden.
 */
package unnamed;

/**
 * An action that waits on the login guard: told whether the account is blocked (true) or may go on (false).
 */
public interface PendingAction {

    void complete(boolean blocked);

    /** The waiting action is dropped without running. */
    default void cancel() {
    }
}
