/*
 * Public fields that are filled by name; the boxed Integer states may hold null.
 */
package unnamed;

/**
 * A sign-in state change allowed for a serial-number suffix (read from JSON).
 */
public class SignInRecord {

    public String suffix;
    public Integer fromState;
    public Integer toState;
}
