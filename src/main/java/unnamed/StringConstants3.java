/*
 * CodeValues declares no fields here, so a lookup by name on it finds nothing.
 */
package unnamed;

/**
 * Code values whose fields the analytics sender looks up by name to see whether a feature is there.
 */
public interface StringConstants3 {
    interface CodeValues {
    }
}
