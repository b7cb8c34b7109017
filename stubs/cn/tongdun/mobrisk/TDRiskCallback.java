package cn.tongdun.mobrisk;

/**
 * Stand-in for Tongdun's TDRiskCallback (the Tongdun SDK is not served from Maven Central).
 */
public interface TDRiskCallback {

    void onEvent(String blackBox);
}
