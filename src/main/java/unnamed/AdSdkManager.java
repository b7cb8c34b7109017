/*
 * Builds the ad SDK's LaunchConfig once and hands the same object to every caller through a
 * process-wide singleton. The first getSdk call fills a LaunchConfig.Builder from three sources:
 * the AdRequest2, static values in SettingsConstants, and device and gate checks. It then stores
 * the built result, and later calls return that stored object. buildLogConfigs turns the request's
 * FeatureFlags into the LogConfigE array that is passed as extra configs.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

public class AdSdkManager {

    /**
     * Copied from InstanceHolder, so both getInstance methods return the same object.
     */
    private static final AdSdkManager instance = InstanceHolder.getInstance();
    /**
     * Null until the first getSdk call; nothing in this class resets it afterwards.
     */
    private LaunchConfig cachedSdk;

    /**
     * Each true flag adds exactly one LogConfigE, in the fixed order of the checks below. Null
     * flags give the default pair AD_LOAD and AD_SOURCE. For example, flags with only ready and
     * open set also give {AD_LOAD, AD_SOURCE}, while flags that are all false give an empty array.
     */
    private LogConfigE[] buildLogConfigs(FeatureFlags flags) {
        if (flags == null) {
            return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
        } else {
            List<LogConfigE> set = new ArrayList<>();
            if (flags.getActive()) {
                set.add(LogConfigE.USER_TAG);
            }
            if (flags.getVisible()) {
                set.add(LogConfigE.AD_STAT_UPLOAD_TAG);
            }
            if (flags.getLocked()) {
                set.add(LogConfigE.AD_STATIST_LOG);
            }
            if (flags.getMuted()) {
                set.add(LogConfigE.RECORD_AD_SHOW_COUNT);
            }
            if (flags.getReady()) {
                set.add(LogConfigE.AD_LOAD);
            }
            if (flags.getPaused()) {
                set.add(LogConfigE.HIGH_ECPM);
            }
            if (flags.getHidden()) {
                set.add(LogConfigE.NET_REQUEST);
            }
            if (flags.getDirty()) {
                set.add(LogConfigE.INNER_SENSORS_DATA);
            }
            if (flags.getSelected()) {
                set.add(LogConfigE.WIND_CONTROL);
            }
            if (flags.getEnabled()) {
                set.add(LogConfigE.BEHAVIOR);
            }
            if (flags.getOpen()) {
                set.add(LogConfigE.AD_SOURCE);
            }
            if (flags.getChecked()) {
                set.add(LogConfigE.PUSH);
            }
            if (flags.getArchived()) {
                set.add(LogConfigE.AD_LOADER_INTERCEPT);
            }

            // Passing a zero-length array lets toArray allocate an array of exactly the list's
            // size.
            return set.toArray(new LogConfigE[0]);
        }
    }

    public static AdSdkManager getInstance() {
        return instance;
    }

    /**
     * The request is read only on the first call. The appKey, targetActivity, vibrateEnabled and
     * featureFlags of any later request have no effect, because the cached config is returned
     * unchanged.
     */
    public LaunchConfig getSdk(@NonNull AdRequest2 request) {
        if (cachedSdk == null) {
            LaunchConfig.Builder settingsBuilder = LaunchConfig.createAdSettings();
            settingsBuilder.setAppKey(request.appKey);
            // Retries are 0 for the default identifier, otherwise 2 for an unknown identifier,
            // otherwise 1.
            settingsBuilder.setMaxRetriesCount(DeviceInfo2.isDefaultIdentifier() ? 0 : (DeviceInfo2.isUnknownIdentifier() ? 2 : 1));
            settingsBuilder.setLevel(SettingsConstants.logLevel);
            settingsBuilder.setBaseDir(SettingsConstants.baseDir);
            settingsBuilder.setChannelName(SettingsConstants.channelName);
            settingsBuilder.setAppId(SettingsConstants.channelName);
            settingsBuilder.setEventName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            settingsBuilder.setEndpoint(SettingsConstants.endpoint);
            settingsBuilder.setChannelCode(ApkChannelReader.getChannel(AppHelper.getApplication()));
            settingsBuilder.setAccountName(SettingsConstants.accountName);
            settingsBuilder.setBufferSize(SettingsConstants.bufferSize); 
            settingsBuilder.setRetentionDays(SettingsConstants.retentionDays);
            settingsBuilder.setAppName(AppHelper.getApplication().getResources().getString(R.string.app_name));
            // The session id is looked up each time this lambda runs, not once while getSdk runs.
            settingsBuilder.setFormatter(() -> {
                return ComponentManager.ComponentProvider.getInstance().getProvider().getSessionId();
            });
            settingsBuilder.setPositionId(SettingsConstants.positionId);
            settingsBuilder.setMediaUrl(SettingsConstants.mediaUrl);
            settingsBuilder.setDirectory(SettingsConstants.directory);
            settingsBuilder.setChannel(SettingsConstants.channel);
            settingsBuilder.getHosts(SettingsConstants.hosts);
            settingsBuilder.setCoverUrl(SettingsConstants.coverUrl);
            settingsBuilder.setUploadToken(SettingsConstants.uploadToken);
            settingsBuilder.setUserId(SettingsConstants.userId);
            settingsBuilder.setPrefix(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})));
            settingsBuilder.setRegion(SettingsConstants.region);
            settingsBuilder.setDeviceId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            settingsBuilder.setTargetActivity(request.targetActivity);
            settingsBuilder.setDebugMode(DebugConfig.isDebugEnabled()); 
            settingsBuilder.setEnabledFlag(true);
            settingsBuilder.setReceiverClass(AnalyticsEventSender.class);
            settingsBuilder.setUseCustomSource(AccessGate.isNotBlocked());
            // The delay is 1 when AccessGate allows it and 0 otherwise.
            settingsBuilder.setDelayMs(AccessGate.isAllowed() ? 1 : 0);
            settingsBuilder.setMaxRetries2(0);
            settingsBuilder.setTagList(AccessGate.getHosts());
            settingsBuilder.setInterceptor(new ConnectionInterceptor());
            settingsBuilder.setVibrateEnabled(request.vibrateEnabled);
            settingsBuilder.setHintText(DeviceChecker.getDeviceType(AppHelper.getApplication()));
            settingsBuilder.setLoadingStyle(DeviceChecker.getSystemName());
            settingsBuilder.setExtraConfigs(buildLogConfigs(request.featureFlags));
            // Any Throwable from meteorAppId is swallowed, so the config is still built.
            try {
                // Fall back to the endpoint when no meteor app id is configured
                if (TextUtils.isEmpty(SettingsConstants.meteorAppId))
                    settingsBuilder.meteorAppId(SettingsConstants.endpoint);
                else settingsBuilder.meteorAppId(SettingsConstants.meteorAppId);
            } catch (Throwable ignored) {
            }
            // Stored so that every later call skips the builder entirely.
            cachedSdk = settingsBuilder.build();
        }

        return cachedSdk;
    }

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private AdSdkManager() {
    }

    /**
     * AdSdkManager.instance reads this holder during AdSdkManager's own class initialisation. The
     * holder's instance is therefore created as soon as AdSdkManager is first initialised.
     */
    public static class InstanceHolder {
        private static final AdSdkManager instance = new AdSdkManager();

        private InstanceHolder() {
        }

        public static AdSdkManager getInstance() {
            return instance;
        }
    }

}
