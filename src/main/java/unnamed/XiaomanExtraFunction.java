/*
 * A single callback that carries an action name and its parameters, both as strings.
 */
package unnamed;

/**
 * An action of the app that a Xiaoman scene page may call, by name and with its parameters.
 */
public interface XiaomanExtraFunction {
    void onExtraFunction(String action, String params);
}
