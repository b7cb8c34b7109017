package cn.shuzilm.core;

/**
 * Stand-in for Shuzilm's Listener (the Shuzilm SDK is not served from Maven Central): hears an id.
 */
public interface Listener {

    void handler(String id);
}
