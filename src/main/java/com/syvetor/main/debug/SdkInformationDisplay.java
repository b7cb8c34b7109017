/*
 * Gathers start-up readiness, app readiness, OAID and CDID from the component provider hub into
 * one text and shows it in an alert dialog. The values are read once per call and are not
 * refreshed while the dialog is open.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * Shows, in a dialog, the state of the SDKs the app starts.
 */
public final class SdkInformationDisplay {

    private SdkInformationDisplay() {
    }

    public static void showSdkInfo(Activity activity) {
        ComponentManager.ComponentProvider hub = ComponentManager.getInstance();
        // String concatenation turns a null id into the text "null" rather than failing.
        String info = "Start-up SDKs ready: " + hub.startupProvider().isReady()
                + "\nApp ready: " + hub.getLifecycle().isReady()
                + "\nOAID: " + hub.getDeviceComponent().getMdidInfo().getOaid()
                + "\nCDID: " + hub.getIdentityComponent().getCdid();
        new AlertDialog.Builder(activity)
                .setTitle("SDK information")
                .setMessage(info)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
