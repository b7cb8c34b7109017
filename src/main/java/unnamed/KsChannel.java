/*
 * Plugs KsAdSDK into the BaseAdLoader flow. doLoad reads an app id, app key and web key from
 * LaunchConfig and falls back to the first host for a decoded domain when the id is empty. Only
 * with an id does it build an SdkConfig, initialise the SDK and call start(). The custom
 * controller handed to the SDK answers false to its OAID, phone-state and installed-package
 * questions, while its getters still return an Android id, an IMEI and an OAID from DeviceInfo and
 * the stored preferences. reportStatus forwards consent to both the superclass and the SDK's
 * personal-recommendation switch.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

public class KsChannel extends BaseAdLoader {

    @Override
    public void reportStatus(boolean agree) {
        long startTime = System.currentTimeMillis();
        // Superclass handling runs before the SDK flag is set, and both receive the same consent
        // value.
        super.reportStatus(agree);
        KsAdSDK.setPersonalRecommend(agree);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870260L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(Context context, LaunchConfig setting) {
        long startTime = System.currentTimeMillis();
        String domain = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
        // Three config values feed the SdkConfig. Only appId has a fallback; a null key or web key
        // is replaced by an empty string when the config is built.
        String appId = setting.getDecodedTagKey();
        String appKey = setting.getBackupUrl();
        String appName = setting.getSessionToken();
        // Example: an empty tag key with hosts [a, b] gives appId a, while a null or empty host
        // list leaves it empty and loading stops below.
        if (TextUtils.isEmpty(appId)) {
            List<String> hosts = setting.getHosts(domain);
            if (hosts != null && hosts.size() > 0) {
                appId = hosts.get(0);
            }
        }
        // Without an id the SDK stays uninitialised and start() is never called for this channel.
        if (TextUtils.isEmpty(appId)) {
            AppLogger.error(null, unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870260L) {
                System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // App name and debug flag come straight from LaunchConfig at init time, so later changes
        // to the config are not seen by the SDK.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(setting.getAppName())
                .showNotification(true) // 是否显示下载通知
                .debug(setting.isDebugMode())
                .appKey(appKey == null ? "" : appKey) // AppKey
                .appWebKey(appName == null ? "" : appName)
                .customController(new KsCustomController() {
                    @Override
                    public boolean canUseOaid() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870260L) {
                            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870260L) {
                            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        long startTime = System.currentTimeMillis();
                        // Uses the context captured from doLoad, read fresh from DeviceInfo on
                        // every call rather than stored in the controller.
                        String androidId = DeviceInfo.getDeviceId(context);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870260L) {
                            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return androidId;
                    }

                    @Override
                    public String getImei() {
                        long startTime = System.currentTimeMillis();
                        String imei = DeviceInfo.getImei(context);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870260L) {
                            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return imei;
                    }

                    @Override
                    public String getOaid() {
                        long startTime = System.currentTimeMillis();
                        // Read from the preference store through AppBootstrap2 on each call;
                        // nothing is cached here.
                        String oaid = AppBootstrap2.getPrefsStore().getOaid();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870260L) {
                            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return oaid;
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870260L) {
                            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                })
                .build());
        // Reached only after KsAdSDK.init has returned, so the base loader starts with the SDK
        // already configured.
        start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870260L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCompatible(int position) {
        long startTime = System.currentTimeMillis();
        boolean compatible = true;
        // Positions 1 and 2 stay compatible; any other value flips the result to false.
        if (position != 1 && position != 2) {
            compatible = false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870260L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compatible;
    }


    @Override
    public String getAdName() {
        long startTime = System.currentTimeMillis();
        String adName = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870260L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adName;
    }

    /**
     * Always false, so although positions 1 and 2 count as compatible, no position counts as
     * supported on this channel.
     */
    @Override
    public boolean isSupported(int position) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870260L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
