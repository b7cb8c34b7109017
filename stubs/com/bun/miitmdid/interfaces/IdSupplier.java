package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA (miit mdid) SDK's IdSupplier (not served from Maven Central): the advertising ids.
 */
public interface IdSupplier {

    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
