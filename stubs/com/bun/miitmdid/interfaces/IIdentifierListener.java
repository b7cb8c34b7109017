package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA (miit mdid) SDK's IIdentifierListener (not served from Maven Central).
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupported, IdSupplier supplier);
}
