package com.umeng.umcrash;

/**
 * Stand-in for Umeng's UMCrashCallback (the Umeng SDK is not served from Maven Central): extra text for a crash report.
 */
public interface UMCrashCallback {

    String onCallback();
}
