/*
 * Gives the installer a loader that hands the downloaded file to AppUtils2.installApk.
 */
package com.syvetor.basis.net.download.update;

import unnamed.AppUtils2;
import unnamed.ILoader;
import unnamed.InstallCreator;

/**
 * After a download the notification leads to: the system installer for the downloaded APK.
 */
public class NotificationInstallCreator extends InstallCreator {

    @Override
    public ILoader createLoader() {
        return activity -> {
            // The file comes from InstallCreator. A null activity, an unset file or a file deleted
            // since the download makes the tap do nothing.
            if (activity != null && file != null && file.exists()) {
                AppUtils2.installApk(activity, file);
            }
        };
    }
}
