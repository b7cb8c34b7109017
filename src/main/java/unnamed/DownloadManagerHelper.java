/*
 * Queues file downloads through the Android DownloadManager, opens each finished file and, for
 * names marked to keep, calls AndroidUtils.launchApp when a matching package broadcast arrives. A
 * lazily created singleton registers two broadcast receivers in its constructor.
 * downloadInBackground runs startDownload on a new thread, which enqueues the request and records
 * its id and optional name in shared concurrent collections that the receivers later read and
 * remove from. Once no pending or kept names remain, releaseResources unregisters both receivers
 * and clears the singleton, so the next getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManagerHelper {
    /**
     * Application context, so the singleton keeps no reference to the caller's activity.
     */
    private Context appContext;
    /**
     * Relative directory inside the app's external files area, used both for the existing-file
     * check and as the download destination.
     */
    private static final String downloadDirectory = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );
    // Names of downloads still in progress
    private List<String> fileNames;
    // Names whose app is launched once its package has been added
    private List<String> keepNames;
    private DownloadManager downloadManager;
    /**
     * Lets the completion receiver map a finished download id back to the name it must drop from
     * fileNames.
     */
    private ConcurrentHashMap<Long, String> downloadNames;
    // Ids of downloads enqueued by this helper
    private Set<Long> downloadIds;
    private BroadcastReceiver downloadCompleteReceiver;
    private BroadcastReceiver packageReceiver;
    /**
     * Volatile so the unlocked null check in getInstance sees a fully constructed helper.
     */
    private static volatile DownloadManagerHelper instance;

    /**
     * Collections are synchronized or concurrent because startDownload runs on worker threads
     * while the receivers run on the main thread.
     */
    private DownloadManagerHelper(Context context) {
        this.appContext = context.getApplicationContext();
        this.fileNames = Collections.synchronizedList(new ArrayList<>());
        this.keepNames = Collections.synchronizedList(new ArrayList<>());
        this.downloadNames = new ConcurrentHashMap<>();
        this.downloadIds = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
        registerReceivers();
    }

    /**
     * Runs on the thread started by downloadInBackground and obtains the DownloadManager lazily on
     * first use; any exception while building or enqueueing the request is caught and reported
     * with a toast instead.
     */
    private void startDownload(final String title, final String url, String keepValue, boolean keepFile) {
        final boolean hasTitle;
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String fileName;
            if (title == null) {
                hasTitle = false;
                fileName = String.valueOf(System.currentTimeMillis());
            } else {
                fileName = title;
                hasTitle = true;
            }
            // The suffix is appended only when absent, so a title that already ends with it is not
            // doubled.
            if (!fileName.endsWith(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ))) {
                fileName = fileName + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                );
            }
            File file = appContext.getExternalFilesDir(downloadDirectory + File.separator + fileName);
            // An existing entry at the destination is deleted before the new request is set up.
            if (file.exists()) {
                file.delete();
            }
            request.setDestinationInExternalFilesDir(appContext, downloadDirectory, fileName);
            String description = (hasTitle ? title : "") + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            );
            request.setDescription(description);
            // The value 1 is DownloadManager's setting for a notification shown while running and
            // after completion.
            request.setNotificationVisibility(1);
            request.setMimeType(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // The id must be recorded before the completion broadcast can arrive, or the receiver
            // would ignore this download.
            this.downloadIds.add(downloadId);
            // A non-empty keepValue stays in fileNames until its download completes, and with
            // keepFile also stays in keepNames until its package broadcast arrives; both keep the
            // helper registered.
            if (!TextUtils.isEmpty(keepValue)) {
                this.downloadNames.put(downloadId, keepValue);
                this.fileNames.add(keepValue);
                if (keepFile) {
                    this.keepNames.add(keepValue);
                }
            }
        } catch (Exception e) {
            // This method runs off the main thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    ToastHelper.makeText(appContext,
                            title + StringDecoder.decode(
                                    new byte[]{}, new byte[]{}
                            ),
                            0
                    ).show();
                }
            });
        }
    }

    /**
     * Double-checked locking: the context is used only when an instance is created, and after a
     * release the next call creates and registers a new one.
     */
    public static DownloadManagerHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManagerHelper.class) {
                if (instance == null) {
                    instance = new DownloadManagerHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        this.packageReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ))) {
                    // The URI's scheme-specific part is compared with keepNames; only a match
                    // triggers the launch, its removal and a possible release.
                    String keepName = intent.getData().getSchemeSpecificPart();
                    if (keepNames.contains(keepName)) {
                        AndroidUtils.launchApp(context, keepName);
                        keepNames.remove(keepName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(
                new byte[]{}, new byte[]{}
        ));
        packageFilter.addDataScheme(StringDecoder.decode(
                new byte[]{}, new byte[]{}
        ));
        this.appContext.registerReceiver(this.packageReceiver, packageFilter);
        BroadcastReceiver completeReceiver = this.downloadCompleteReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ))) {
                    // The default of -1 is never added to downloadIds, so a missing extra is
                    // ignored by the check below.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ), -1L);
                    // Removing the id both filters out downloads not enqueued here and makes a
                    // repeated broadcast for the same id a no-op.
                    if (!downloadIds.remove(downloadId)) {
                        return;
                    }
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String filePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        // The query filters on a single id, so only the first row is read.
                        if (cursor.moveToFirst()) {
                            filePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(
                                    new byte[]{}, new byte[]{}
                            )));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // The file is opened only when a value was read; name removal and the release
                    // check run either way.
                    if (filePath != null) {
                        AppHelper.openFile(filePath, appContext);
                    }
                    // For a download enqueued without a name this lookup yields null, and removing
                    // null leaves fileNames unchanged.
                    String name = downloadNames.get(downloadId);
                    fileNames.remove(name);
                    releaseIfIdle();
                }
            }
        };
        this.appContext.registerReceiver(completeReceiver, new IntentFilter(StringDecoder.decode(
                new byte[]{}, new byte[]{}
        )));
    }

    /**
     * Clears instance so later getInstance calls start over; destroyInstance finds nothing to
     * release once this has run.
     */
    private void releaseResources() {
        this.appContext.unregisterReceiver(this.packageReceiver);
        this.appContext.unregisterReceiver(this.downloadCompleteReceiver);
        this.fileNames.clear();
        this.keepNames.clear();
        this.downloadNames.clear();
        this.downloadIds.clear();
        instance = null;
    }

    public static void destroyInstance() {
        if (instance != null) {
            instance.releaseResources();
        }
    }

    /**
     * For example, a keepFile download that has completed still holds the helper open until its
     * package broadcast removes the kept name.
     */
    private void releaseIfIdle() {
        if (fileNames.isEmpty() && keepNames.isEmpty()) {
            releaseResources();
        }
    }

    /**
     * Returns at once; each call starts its own thread, so several downloads can be enqueued
     * concurrently.
     */
    public void downloadInBackground(final String title, final String url, final String keepValue, final boolean keepFile) {
        new Thread(new Runnable() {
            public void run() {
                startDownload(title, url, keepValue, keepFile);
            }
        }).start();
    }
}
