/*
 * Non-instantiable holder of the Type enum, which says whether the GDT dialog offered an install,
 * an open, or nothing at all.
 */
package com.talratra.guang.adsource.gdtsource.apk;

/**
 * What the GDT install-or-open dialog was about.
 */
public final class GdtApkType {

    public enum Type {
        /** A downloaded app waits to be installed. */
        INSTALL,
        /** An installed app waits to be opened. */
        OPEN,
        /** There was no app to install or open: no dialog was shown. */
        NO_APP
    }

    /**
     * The private constructor keeps the class a pure namespace for Type.
     */
    private GdtApkType() {
    }
}
