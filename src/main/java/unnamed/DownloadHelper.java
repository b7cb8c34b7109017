/*
 * Downloads files through the system DownloadManager, passes each finished file to
 * AppUtils2.installApk, and launches a named package once a package broadcast reports it. A lazily
 * built singleton owns two broadcast receivers, registered in its constructor, and three shared
 * collections: pendingNames holds names whose download has not finished, autoInstallNames holds
 * names still waiting for the package broadcast, and downloadKeys maps each download id to its
 * name. Callers use getInstance and then enqueueAsync. Each receiver removes the name it has
 * finished with and calls checkIdle, which releases the singleton once both lists are empty.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed helper from any
     * thread; release sets it back to null.
     */
    private static volatile DownloadHelper instance;
    /**
     * Application context, taken in the constructor so the singleton keeps no Activity alive and
     * both receivers are registered against one long-lived context.
     */
    private Context context;
    /**
     * Null until the first enqueueDownload fetches the system service.
     */
    private DownloadManager downloadManager;
    /**
     * Synchronized because worker threads from enqueueAsync add to these lists while the receivers
     * remove from them.
     */
    private List<String> pendingNames;
    /**
     * Names that also need the package broadcast before the helper may be released; they are
     * compared against the installed package name, so each should be a package name.
     */
    private List<String> autoInstallNames;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;
    /**
     * Download id to name, read by the completion receiver to find which pending name finished.
     */
    private ConcurrentHashMap<Long, String> downloadKeys;

    private DownloadHelper(Context context) {
        this.context = context.getApplicationContext();
        this.pendingNames = Collections.synchronizedList(new ArrayList());
        this.autoInstallNames = Collections.synchronizedList(new ArrayList());
        this.downloadKeys = new ConcurrentHashMap();
        // Receivers are registered at construction, so every new instance, including one built
        // after release, listens again.
        this.registerReceivers();
    }

    /**
     * Double-checked locking: the outer check keeps the common path lock-free, and the inner check
     * stops two threads from each building a helper and registering receivers twice. The context
     * argument matters only on the call that creates the helper.
     */
    public static DownloadHelper getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized(DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }

        DownloadHelper result = instance;
        long duration = System.currentTimeMillis() - startTime;
        // Prints the elapsed time with a suffix only when it exceeds this fixed threshold; the
        // same pattern ends every method here.
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    private void registerReceivers() {
        long startTime = System.currentTimeMillis();
        // Fires for the filtered package action; when the package is one awaiting auto-launch, it
        // opens the app, drops the name, and lets the helper release itself if nothing else is
        // pending.
        this.packageReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                long receiveStartTime = System.currentTimeMillis();
                // Passes the broadcast to the analytics helper before it is handled here.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    // The scheme-specific part of the intent data carries the package name that is
                    // matched against autoInstallNames.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (DownloadHelper.getAutoInstallNames(DownloadHelper.this).contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        // The name is removed before checkIdle so the emptiness check sees it
                        // gone.
                        DownloadHelper.getAutoInstallNames(DownloadHelper.this).remove(packageName);
                        DownloadHelper.checkIdle(DownloadHelper.this);
                    }
                }

                long receiveDuration = System.currentTimeMillis() - receiveStartTime;
                if (receiveDuration > 1716171870943L) {
                    System.out.println(receiveDuration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }

            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // A data scheme is needed because package broadcasts carry a data URI; a filter without
        // one would match none of them.
        filter.addDataScheme(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        this.context.registerReceiver(this.packageReceiver, filter);
        // Handles the download-completion action: looks up the finished file, starts its install,
        // and clears the name from pendingNames.
        this.downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long receiveStartTime = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    // -1 is the fallback id when the extra is missing.
                    long downloadId = intent.getLongExtra(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);

                    Cursor cursor = null;
                    String localPath = null;

                    try {
                        // downloadManager is set lazily in enqueueDownload; if this instance never
                        // enqueued a download it is null, the resulting exception is caught below,
                        // and localPath stays null.
                        cursor = DownloadHelper.getDownloadManager(DownloadHelper.this).query(query);
                        if (cursor.moveToFirst()) {
                            // The file location is read by API level: up to API 23 one column is
                            // taken as a plain path, while later levels parse another column as a
                            // URI and use its path part.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                String path = cursor.getString(cursor.getColumnIndex(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
                                localPath = path;
                            } else {
                                String uriString = cursor.getString(cursor.getColumnIndex(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
                                if (uriString != null) {
                                    Uri uri = Uri.parse(uriString);
                                    String path = uri.getPath();
                                    localPath = path;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally frees the cursor even when the lookup fails.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // Install is only attempted when a path was found; the pending name is cleared
                    // either way.
                    if (localPath != null) {
                        AppUtils2.installApk(DownloadHelper.getContext(DownloadHelper.this), new File(localPath));
                    }

                    // Ids enqueued without a name have no entry and give null, and removing null
                    // from the list changes nothing.
                    String pendingName = (String) DownloadHelper.getDownloadKeys(DownloadHelper.this).get(downloadId);
                    DownloadHelper.getPendingNames(DownloadHelper.this).remove(pendingName);
                    // Auto-install names stay in autoInstallNames here, so the helper survives
                    // until the package broadcast arrives. Example: enqueue "a" with autoInstall
                    // true, giving pending [a] and auto [a]. Completion leaves auto [a], so there
                    // is no release. The package broadcast for "a" then empties both lists and
                    // release runs.
                    DownloadHelper.checkIdle(DownloadHelper.this);
                }

                long receiveDuration = System.currentTimeMillis() - receiveStartTime;
                if (receiveDuration > 1716171870943L) {
                    System.out.println(receiveDuration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }

            }
        };
        this.context.registerReceiver(this.downloadReceiver, new IntentFilter(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Undoes what the constructor set up and clears the singleton, so the next getInstance builds
     * a fresh helper; it is reached from stopIfIdle or releaseInstance.
     */
    private void release() {
        long startTime = System.currentTimeMillis();
        this.context.unregisterReceiver(this.packageReceiver);
        this.context.unregisterReceiver(this.downloadReceiver);
        this.pendingNames.clear();
        this.autoInstallNames.clear();
        this.downloadKeys.clear();
        // Nulling the static field only detaches this object; code still holding it keeps a helper
        // with no receivers.
        instance = null;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Does nothing when no helper exists.
     */
    public static void releaseInstance() {
        long startTime = System.currentTimeMillis();
        if (instance != null) {
            instance.release();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * These static accessors let the anonymous receivers and runnables reach private state. They
     * return the live fields, not copies, so callers change the helper's own collections.
     */
    public static DownloadManager getDownloadManager(DownloadHelper helper) {
        long startTime = System.currentTimeMillis();
        DownloadManager result = helper.downloadManager;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static Context getContext(DownloadHelper helper) {
        long startTime = System.currentTimeMillis();
        Context result = helper.context;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static List getPendingNames(DownloadHelper helper) {
        long startTime = System.currentTimeMillis();
        List<String> result = helper.pendingNames;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static List getAutoInstallNames(DownloadHelper helper) {
        long startTime = System.currentTimeMillis();
        List<String> result = helper.autoInstallNames;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static ConcurrentHashMap getDownloadKeys(DownloadHelper helper) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Long, String> result = helper.downloadKeys;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static void checkIdle(DownloadHelper helper) {
        long startTime = System.currentTimeMillis();
        helper.stopIfIdle();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Release requires both lists to be empty, so a name still downloading or still awaiting its
     * package broadcast keeps the receivers registered.
     */
    private void stopIfIdle() {
        long startTime = System.currentTimeMillis();
        if (this.pendingNames.isEmpty() && this.autoInstallNames.isEmpty()) {
            this.release();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Starts a new thread for each call, so enqueueDownload, which fetches the system service and
     * talks to DownloadManager, runs off the caller's thread; this method returns before the
     * download is queued.
     */
    public void enqueueAsync(final String name, final String url, final String autoInstallName, final boolean autoInstall) {
        long startTime = System.currentTimeMillis();
        (new Thread(new Runnable() {
            public void run() {
                long threadStartTime = System.currentTimeMillis();
                DownloadHelper.runEnqueue(DownloadHelper.this, name, url, autoInstallName, autoInstall);
                long threadDuration = System.currentTimeMillis() - threadStartTime;
                if (threadDuration > 1716171870944L) {
                    System.out.println(threadDuration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }

            }
        })).start();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Static bridge so the runnable in enqueueAsync can call the private enqueueDownload.
     */
    public static void runEnqueue(DownloadHelper helper, String name, String url, String autoInstallName, boolean autoInstall) {
        long startTime = System.currentTimeMillis();
        helper.enqueueDownload(name, url, autoInstallName, autoInstall);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 将下载任务加入下载队列
     * @param name 要下载的文件名
     * @param url 文件的下载地址
     * @param autoInstallName 用于标识自动安装的应用名称
     * @param autoInstall 是否需要自动安装下载的应用
     */
    private void enqueueDownload(final String name, final String url, String autoInstallName, boolean autoInstall) {
        long startTime = System.currentTimeMillis();

        // 初始化下载管理器
        if (this.downloadManager == null) {
            // Fetched on first use and kept for the completion receiver's queries.
            this.downloadManager = (DownloadManager) this.context.getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        try {
            // 解析下载地址
            Uri uri = Uri.parse(url);
            // DownloadManager.Request rejects URLs whose scheme is not HTTP or HTTPS; that
            // exception, or any later one, skips tracking and goes to the catch below, which shows
            // a toast.
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // 构造下载文件名
            String fileName = name == null ? String.valueOf(System.currentTimeMillis()) : name;
            // A null name becomes the current millisecond count as text; the suffix is appended
            // only when missing, so a name that already ends with it is not doubled.
            fileName = !fileName.endsWith(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})) ? fileName + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) : fileName;

            // 设置下载路径和描述
            request.setDestinationInExternalPublicDir(((StorageConstants.AppStorage) null).tempDir, fileName);
            // The description is the name, or empty text when it is null, followed by a fixed
            // suffix.
            request.setDescription((name == null ? "" : name) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            // 设置通知可见性
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // 设置MIME类型
            request.setMimeType(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            // 允许媒体扫描仪扫描文件
            request.allowScanningByMediaScanner();
            // 设置在下载UI中可见
            request.setVisibleInDownloadsUi(true);

            // 将下载任务加入队列并获取下载ID
            long downloadId = this.downloadManager.enqueue(request);
            // Only named downloads are tracked, so unnamed ones are queued but never enter the
            // lists and neither delay nor trigger release. The non-empty check also keeps a null
            // value out of the ConcurrentHashMap, which rejects nulls.
            if (!TextUtils.isEmpty(autoInstallName)) {
                this.downloadKeys.put(downloadId, autoInstallName);
                this.pendingNames.add(autoInstallName);
                // Auto-install names go into both lists: pendingNames clears on download
                // completion and autoInstallNames on the package broadcast.
                if (autoInstall) {
                    this.autoInstallNames.add(autoInstallName);
                }
            }
        } catch (Exception e) {
            // 捕获异常并在主线程显示Toast提示
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                // Posted to the main looper because enqueueDownload runs on the worker thread from
                // enqueueAsync and a toast needs a looper thread; a null name is shown as "null"
                // by the concatenation.
                public void run() {
                    long postStartTime = System.currentTimeMillis();
                    ToastUtils.makeToast(DownloadHelper.getContext(DownloadHelper.this), name + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 0).show();
                    long postDuration = System.currentTimeMillis() - postStartTime;
                    if (postDuration > 1716171870944L) {
                        System.out.println(postDuration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }


                }
            });
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870944L) {
            System.out.println(duration + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
