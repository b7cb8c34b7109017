package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReporter extends BaseApi2 {
    private PreferenceStore2 storage = new PreferenceStore2(AppBootstrap2.getApp(), StringDecoder.decode(new byte[]{},
            new byte[]{}));
    private long lastSyncTime = storage.loadLong(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    public DeviceReporter(Context context) {
        super(context);
    }

    private void sendRequest(JSONObject body, Set<String> preloadUrls, String url,
                             Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener,
                             long firstInstallTime, String blackBox) {
        long startTime = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(blackBox)) {
                body.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), blackBox);
            }
            JSONArray preloadArray = new JSONArray();
            int i = 0;
            for (String preloadUrl : preloadUrls) {
                preloadArray.put(i++, preloadUrl);
            }
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), preloadArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppBootstrap2.isDebugMode()) {
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + body.toString());
        }
        JsonVolleyRequest request = JsonVolleyRequest.newBuilder(mContext)
                .url(url)
                .body(body)
                .successListener(successListener)
                .errorListener(errorListener)
                .method(1)
                .build();
        request.send();
        saveSyncTime(firstInstallTime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getUrl(String funName) {
        long startTime = System.currentTimeMillis();
        String url = DeviceInfoHelper.buildNonce(DeviceInfoHelper.getVersionName(), getFunName(),
                funName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return url;
    }

    public void uploadDeviceInfo(Callbacks.SuccessListener<JSONObject> successListener,
                                 Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            long firstInstallTime = DeviceInfo.getFirstInstallTime(mContext);
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), firstInstallTime);

            String userAgent = DeviceInfo.getUserAgent();
            String deviceId = DeviceInfo.getCachedId();
            if (!TextUtils.isEmpty(userAgent)) {
                body.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), URLEncoder.encode(userAgent));
            }
            if (!TextUtils.isEmpty(deviceId)) {
                body.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), URLEncoder.encode(deviceId));
            }
            if (AppBootstrap2.getAppConfig().isLocationEnabled()) {
                double[] location = DeviceInfo.getLocation(mContext);
                if (location != null) {
                    body.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), location[0]);
                    body.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), location[1]);
                }
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(mContext));
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), DeviceInfo.isDeveloperModeEnabled(mContext));
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), NetworkUtils2.isVpnActive());
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), DeviceInfo.isSimCardReady());
            String selectedUrl = ContentManager2.getInstance().getSelectedUrl();
            if (!TextUtils.isEmpty(selectedUrl)) {
                JSONArray urlArray = new JSONArray();
                urlArray.put(selectedUrl);
                body.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), urlArray);
            }
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 1);

            final Set<String> preloadUrls = new HashSet<>();
            ContentManager2.getInstance().loadContent(mContext, configData -> {
                long callbackStart = System.currentTimeMillis();
                preloadUrls.addAll(ContentManager2.getInstance().getPreloadUrls());
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1716171870966L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            });

            BlackBoxManager.requestBlackBox(blackBox ->
                    sendRequest(body, preloadUrls, url, successListener, errorListener,
                            firstInstallTime, blackBox)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void uploadAction(String event) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), true);
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), event);

            AppLogger.debugChunked(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + event);

            JsonVolleyRequest request = JsonVolleyRequest.newBuilder(mContext)
                    .url(url)
                    .body(body)
                    .method(1)
                    .build();
            request.send();
            JSONObject eventData = new JSONObject();
            try {
                eventData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AppBootstrap2.getDeviceKey());
                eventData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), event);
                AnalyticsClient.getInstance().reportEventWithData(StringDecoder.decode(new byte[]{},
                        new byte[]{}), eventData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private void saveSyncTime(long deviceLastInstallTime) {
        long startTime = System.currentTimeMillis();
        if (deviceLastInstallTime != lastSyncTime) {
            lastSyncTime = deviceLastInstallTime;
            storage.storeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceLastInstallTime);
            JSONObject eventData = new JSONObject();
            try {
                eventData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), AppBootstrap2.getDeviceKey());
                eventData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        DateUtils3.formatMillis(lastSyncTime, null));
                AnalyticsClient.getInstance().reportEventWithData(StringDecoder.decode(new byte[]{},
                        new byte[]{}), eventData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
