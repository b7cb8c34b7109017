/*
 * Callback that receives an AppConfig3 on success or an error message otherwise.
 */
package unnamed;

/**
 * Told the user's account binding once it is loaded, or why it failed.
 */
public interface ConfigLoadListener {

    void onLoaded(AppConfig3 config);

    void onError(String message);
}
