/*
 * Turns SDK start-up, ad loading and error events into debug log lines sent through AppLogger, and
 * returns right after the mode check when AppBootstrap2.isDebugMode() is false. Each public static
 * method builds its text by joining StringCipher.decrypt fragments with its arguments or with
 * values read from AppBootstrap2, DeviceInfo and other managers. Several methods then pick the
 * info or error level from their inputs. reportInit also posts two delayed checks to the main
 * thread, at 5 and 60 seconds, which log an error if the checked state is missing by then.
 * reportOnce is the only method with state: the static reportedIds set, created on its first
 * debug-mode call, keeps a display name from being logged twice.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * 广告中台调试日志输出工具
 * <p>
 * 仅在调试模式下输出日志。
 */
public class EventReporter3 {


    /**
     * 已输出过的广告商名称集合，用于去重
     */
    public static HashSet<String> reportedIds;

    /**
     * 上报 SDK 初始化事件
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param config SDK 初始化配置信息
     */
    public static void reportInit(LaunchConfig config) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            // In non-debug mode the method returns here, before the config is inspected, any
            // device lookup is made or any delayed task is posted.
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 配置不存在则终止
        if (config == null) {
            // A null config ends the call without a single log line, so none of the getter calls
            // below run on null.
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // From here on config is non-null, so every call that gets this far logs at least this
        // opening info entry.
        AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));

        // 构建初始化详情
        String initDetail = StringCipher.decrypt(new byte[]{}, new byte[]{})
                + (config.getRetryCount() == 1
                ? StringCipher.decrypt(new byte[]{}, new byte[]{})
                : StringCipher.decrypt(new byte[]{}, new byte[]{}))
                + (config.isDebugMode()
                ? StringCipher.decrypt(new byte[]{}, new byte[]{})
                : StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // initDetail combines two independent choices: whether the retry count equals 1, and
        // whether config debug mode is on. Only the pair of retryCount 1 with debug mode off logs
        // at info. For example, retryCount 1 with debug mode on, or retryCount 3 with debug mode
        // off, goes to error with an extra fragment appended.
        if (config.getRetryCount() == 1 && !config.isDebugMode()) {
            AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}), initDetail);
        } else {
            AppLogger.error(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    initDetail + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

        // The device id is read once and used twice below: it is printed, and it is compared.
        String adServerId = AppBootstrap2.getDeviceId();
        // The trailing fragment is added only when the device id differs from the decrypted
        // comparison string; when they are equal, an empty string is appended instead.
        AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + config.getOwnerName()
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}) + adServerId
                        + (StringCipher.decrypt(new byte[]{}, new byte[]{}).equals(adServerId)
                        ? "" : StringCipher.decrypt(new byte[]{}, new byte[]{})));

        // config.isRemote() selects which of two fragments follows the prefix, and the result is
        // logged at info in either case.
        String sdkInitCfg = StringCipher.decrypt(new byte[]{}, new byte[]{})
                + (config.isRemote()
                ? StringCipher.decrypt(new byte[]{}, new byte[]{})
                : StringCipher.decrypt(new byte[]{}, new byte[]{}));
        AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}), sdkInitCfg);

        // 比对两种方式取得的 ID
        String adId = AppBootstrap2.getUserAgent(AppBootstrap2.getApp());
        // Both ids are read from the same Application instance returned by AppBootstrap2.getApp().
        String androidId = DeviceInfo.getAndroidId(AppBootstrap2.getApp());
        // equals is invoked on adId, so adId must be non-null here. A mismatch logs both values at
        // error, and a match logs only adId at info.
        if (!adId.equals(androidId)) {
            AppLogger.error(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + adId
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}) + androidId
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + adId);
        }

        // 5 秒后检查
        ThreadUtils2.postMainDelayed(() -> {
            // Runs 5000 ms after reportInit on the main thread and logs an error only when
            // StandardManager.isEnabled(0) returns false; an enabled state produces no output. The
            // debug-mode check is not repeated inside the task.
            long taskStartTime = System.currentTimeMillis();
            if (!StandardManager.isEnabled(0)) {
                AppLogger.error(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            long endTime = System.currentTimeMillis();
            if (endTime - taskStartTime > 1716171870951L) {
                System.out.println(endTime - taskStartTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }, 5000L);

        // 60 秒后检查
        ThreadUtils2.postMainDelayed(() -> {
            // Runs 60000 ms after reportInit and logs an error only when the preload manager
            // singleton reports that it is not fetching at that moment.
            long taskStartTime = System.currentTimeMillis();
            if (!AdPreloadManager2.getInstance().isFetching()) {
                AppLogger.error(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            long endTime = System.currentTimeMillis();
            if (endTime - taskStartTime > 1716171870951L) {
                System.out.println(endTime - taskStartTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }, 60000L);
        // Both tasks are only posted above, so reportInit returns without waiting for either
        // check.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报代码执行结果
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param code    结果代码
     * @param message 结果描述
     */
    public static void reportCode(int code, String message) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Starts empty, so any code other than 183002 and 183004 adds no suffix to the logged
        // line.
        String retryDesc = "";
        if (code == 183002) {
            // For 183002 the middle fragment depends on whether the app config's retry count is 1.
            // That count is read from AppBootstrap2.getAppConfig() at call time rather than taken
            // from an argument.
            retryDesc = StringCipher.decrypt(new byte[]{}, new byte[]{})
                    + (AppBootstrap2.getAppConfig().getRetryCount() == 1
                    ? StringCipher.decrypt(new byte[]{}, new byte[]{})
                    : StringCipher.decrypt(new byte[]{}, new byte[]{}))
                    + StringCipher.decrypt(new byte[]{}, new byte[]{});
        } else if (code == 183004) {
            // 183004 appends one fixed fragment with no further condition.
            retryDesc = StringCipher.decrypt(new byte[]{}, new byte[]{});
        }

        // 输出日志
        AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + code
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message + retryDesc);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告商相关事件
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param vendorName 广告商名称
     */
    public static void reportMessage(String vendorName) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // vendorName is placed between two fixed fragments; a null name prints as the text null
        // through string concatenation rather than failing.
        AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + vendorName
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报隐私合规状态事件
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param manual 是否手动设置的状态
     */
    public static void reportPrivacyState(boolean manual) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 未手动设置且检查未通过时输出错误日志
        if (!manual && !PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
            // The error branch needs both manual false and privacy not agreed. Because of
            // short-circuit evaluation, manual true never queries PrivacyPolicyManager and always
            // logs at info. Manual false with consent agreed also logs at info.
            AppLogger.error(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告加载器信息
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param vendorName 广告商名称
     * @param loader     广告加载器
     */
    public static void reportLoader(String vendorName, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // vendorName is always included, even when loader is null.
        String logMsg = StringCipher.decrypt(new byte[]{}, new byte[]{}) + vendorName
                + StringCipher.decrypt(new byte[]{}, new byte[]{});
        // The ad source name is appended only when loader and its ad source are both non-null;
        // getAdSource() is called a second time to read the name.
        if (loader != null && loader.getAdSource() != null) {
            logMsg += StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getAdSource().getAdName();
        }
        AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}), logMsg);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告商信息（每个名称仅一次）
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param adRequest 广告请求
     */
    public static void reportOnce(BaseAdLoader adRequest) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 去重集合为空时初始化
        if (reportedIds == null) {
            // The set is created lazily on the first debug-mode call, so non-debug calls never
            // create it.
            reportedIds = new HashSet<>();
        }

        // 去重校验
        if (adRequest != null) {
            // 已上报过该广告商则不再上报
            if (reportedIds.contains(adRequest.getDisplayName())) {
                // A display name already in the set ends the call here, so each name produces at
                // most one log line while it stays in the set.
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870951L) {
                    System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The name is recorded before the version lookup and the logging, so a later call with
            // the same name is skipped even if anything after this line throws.
            reportedIds.add(adRequest.getDisplayName());
            // When AdVersionRegistry has version info for the name, that info's name is logged;
            // otherwise the request's slot id is used. For example, with no registry entry the
            // line shows the display name followed by getSlotId().
            AdVersionRegistry.AdVersionInfo versionInfo = AdVersionRegistry.loadVersionInfo(adRequest.getDisplayName());
            AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + adRequest.getDisplayName() +
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) +
                            (versionInfo != null ? versionInfo.getName() : adRequest.getSlotId()));

        }
        // A null adRequest reaches this point having only ensured that the set exists: nothing is
        // logged and nothing is added.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告事件
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param eventType 事件类型
     * @param result    事件结果
     */
    public static void reportEvent(String eventType, ApiResult result) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 构建日志信息
        String logMsg = StringCipher.decrypt(new byte[]{}, new byte[]{}) + eventType
                + StringCipher.decrypt(new byte[]{}, new byte[]{});
        // A null result still logs the event type line; only the code and message part is skipped.
        if (result != null) {
            logMsg += StringCipher.decrypt(new byte[]{}, new byte[]{}) + result.getCode()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + result.getMessage();
        }
        AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}), logMsg);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 输出一条附带内容的日志
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param note 日志内容
     */
    public static void reportNote(String note) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // note sits between two fixed fragments and is logged at info with no further checks.
        AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + note
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告位请求结果
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param slotId     广告位 ID
     * @param hasPartner 请求是否成功
     */
    public static void reportResult(String slotId, boolean hasPartner) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The same slotId layout goes to info when hasPartner is true and to error when it is
        // false.
        if (hasPartner) {
            AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + slotId
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.error(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + slotId
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报用户属性设置状态
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param success 属性设置是否成功
     */
    public static void reportUserState(boolean success) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (success) {
            // On success the stored id is read from the prefs store at log time; on failure no id
            // is looked up at all.
            AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{})
                            + AppBootstrap2.getPrefsStore().getStoredId());
        } else {
            AppLogger.error(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 输出一条固定日志
     * <p>
     * 该方法仅在调试模式下执行。
     */
    public static void reportDefault() {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The method takes no input, so every debug-mode call logs the same info line.
        AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告错误日志
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param errorCode 错误代码
     * @param message   错误描述
     * @param critical  为 true 时输出错误日志
     * @param fallback  critical 为 false 时，为 true 则输出普通日志
     */
    public static void reportError(int errorCode, String message, boolean critical, boolean fallback) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // detail stays empty except for codes 5, 6, 7, 10, 10029 and 10030, each of which maps to
        // its own fragment. For example, errorCode 8 logs only the number.
        String detail = "";
        if (5 == errorCode) {
            detail = StringCipher.decrypt(new byte[]{}, new byte[]{});
        } else if (6 == errorCode) {
            detail = StringCipher.decrypt(new byte[]{}, new byte[]{});
        } else if (7 == errorCode) {
            detail = StringCipher.decrypt(new byte[]{}, new byte[]{});
        } else if (10 == errorCode) {
            detail = StringCipher.decrypt(new byte[]{}, new byte[]{});
        } else if (10029 == errorCode) {
            detail = StringCipher.decrypt(new byte[]{}, new byte[]{});
        } else if (10030 == errorCode) {
            detail = StringCipher.decrypt(new byte[]{}, new byte[]{});
        }

        // The level is chosen in order: critical true always gives error, whatever fallback is;
        // critical false with fallback true gives info; both false gives error. All three branches
        // build the same text shape from errorCode, detail and message.
        if (critical) {
            AppLogger.error(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + errorCode + detail
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        } else if (fallback) {
            AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + errorCode + detail
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.error(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + errorCode + detail
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}) + message
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告加载位置日志
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param slotId   广告位 ID
     * @param location 加载位置描述
     */
    public static void reportPosition(String slotId, String location) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // slotId is printed even when no position bean is cached for it.
        String logMsg = StringCipher.decrypt(new byte[]{}, new byte[]{}) + slotId
                + StringCipher.decrypt(new byte[]{}, new byte[]{});
        // The strategy id is added only when PositionCacheManager holds a bean for this slot; a
        // missing entry simply leaves it out.
        PositionConfigBean posBean = PositionCacheManager.getPositionBean(slotId);
        if (posBean != null) {
            logMsg += StringCipher.decrypt(new byte[]{}, new byte[]{}) + posBean.getStgId();
        }
        logMsg += StringCipher.decrypt(new byte[]{}, new byte[]{}) + location;

        // contains is called on location, so location must be non-null. The first test wins: a
        // location that matches it gets its suffix, and no other test runs.
        if (location.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
            logMsg += StringCipher.decrypt(new byte[]{}, new byte[]{});
        }
        else if (!location.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))
                && !location.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))
                && !location.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
            // This is reached only when location matches none of the three excluded fragments. The
            // first of these two tests wins, and a location that matches neither adds no suffix at
            // all.
            if (location.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))
                    || location.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                logMsg += StringCipher.decrypt(new byte[]{}, new byte[]{});
            } else if (location.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                logMsg += StringCipher.decrypt(new byte[]{}, new byte[]{});
            }
        }
        else {
            // This is reached when location matches at least one of the three excluded fragments
            // but failed the first test.
            logMsg += StringCipher.decrypt(new byte[]{}, new byte[]{});
        }

        AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}), logMsg);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报响应详情
     * <p>
     * 该方法仅在调试模式下执行。
     *
     * @param response 响应
     * @param caller   调用方标识
     */
    public static void reportDetails(AuthResponse response, String caller) {
        long startTime = System.currentTimeMillis();
        // 仅调试模式执行
        if (!AppBootstrap2.isDebugMode()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870951L) {
                System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 调用方信息非空时上报
        if (!TextUtils.isEmpty(caller)) {
            // TextUtils.isEmpty treats both a null caller and a zero-length caller as empty, so
            // neither produces a caller line.
            AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + caller);
        }
        // 响应非空时上报
        if (response != null) {
            // This check is independent of the caller check, so one call can log both lines, one
            // of them, or none. A non-null response has its four fields printed in a fixed order,
            // and null fields print as null.
            AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + response.code +
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + response.message +
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + response.token +
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + response.extra);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870951L) {
            System.out.println(endTime - startTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
