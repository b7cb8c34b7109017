/*
 * Only names the three choices; the code that reads the mode decides what each one does.
 */
package com.syvetor.basis.crashreport;

/**
 * How a crash is brought to the user's notice when it is reported: not at all, by a toast, or by a notification.
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
