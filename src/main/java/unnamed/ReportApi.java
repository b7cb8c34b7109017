/*
 * Builds and sends statistics requests from a singleton that extends BaseApi and uses the context,
 * request queue and host that BaseApi supplies. Most public methods follow one path. DeviceInfo2
 * builds a sign string from a fixed path, the host and the debug flag. A device-info JSON body
 * gets method-specific fields and is wrapped by wrapWithCode. An EncryptedJsonRequest is then
 * forced to HTTPS, queued and returned as an ApiRequestHandle. reportState differs: it signs with
 * a cached identifier, posts through ServerApi.postJson and returns nothing. Replies and failures
 * arrive only through the listeners passed in.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.componentprovider.ComponentManager;

import okhttp3.Call;

import org.json.JSONObject;
import unnamed.JsonRequest.EncryptedJsonRequest;

/**
 * 统计接口
 * 负责处理各种统计数据上报相关的API调用
 */
public class ReportApi extends BaseApi {

    /**
     * 单例模式，保证并发安全
     */
    private static volatile ReportApi instance;

    /**
     * 私有构造方法，初始化Application上下文
     */
    private ReportApi() {
        // Passing the application context keeps the context stored in BaseApi independent of any
        // single screen for the singleton's lifetime.
        super(AppHelper.getApplication());
    }

    /**
     * 发送POST请求到指定URL
     *
     * @param url           请求URL
     * @param json          请求参数
     * @param listener      成功回调
     * @param errorListener 错误回调
     */
    private Call postRequest(String url, JSONObject json, Callbacks.SuccessListener<JSONObject> listener,
                             Callbacks.ErrorListener errorListener) {
        // Posts through ServerApi instead of the Volley requestQueue used by the other methods,
        // and hands back that call's OkHttp Call.
        return ServerApi.postJson(url, json, listener, errorListener);
    }

    /**
     * 获取ReportApi实例（单例模式）
     *
     * @return ReportApi实例
     */
    public static ReportApi getInstance() {
        // Double-checked locking. The unlocked check skips synchronisation once the instance
        // exists. The second check inside the lock stops two threads that both saw null from each
        // building one. volatile makes the constructed object fully visible to other threads.
        if (instance == null) {
            synchronized (ReportApi.class) {
                if (instance == null) {
                    instance = new ReportApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取配置信息
     *
     * @param listener      成功回调
     * @param errorListener 错误回调
     * @return 请求句柄
     * @throws Exception 可能的异常
     */
    public ApiRequestHandle fetchConfig(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String s = IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        });
        String signString = DeviceInfo2.buildSignStringWithId(s, getHost(), DebugConfig.isDebugEnabled());
        // The config fetch sends the wrapped device info with no extra fields.
        JSONObject otherJson = DeviceInfo2.buildWrappedDeviceInfo(context, false);
        JSONObject jsonRequestDate = DeviceInfo2.wrapWithCode(otherJson, DebugConfig.isDebugEnabled());
        EncryptedJsonRequest encryptedJsonRequest = new EncryptedJsonRequest(signString, jsonRequestDate, listener,
                errorListener);
        // Every queued request in this class is switched to HTTPS before it is added to the queue.
        encryptedJsonRequest.setUseHttps(true);
        requestQueue.add(encryptedJsonRequest);
        return ApiRequestHandle.of(encryptedJsonRequest);
    }

    public ApiRequestHandle reportCount(int i, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) throws Exception {
        // The unique id and the count i are added to the device info under fixed keys before
        // wrapping. A JSONException from put reaches the caller through the throws clause.
        String s1 = AppHelper.getUniqueId();
        String s = IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        });
        String signString = DeviceInfo2.buildSignStringWithId(s, getHost(), DebugConfig.isDebugEnabled());
        JSONObject otherJson = DeviceInfo2.buildWrappedDeviceInfo(context, false);
        otherJson.put(IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }), s1);
        otherJson.put(IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }), i);
        JSONObject jsonRequesData = DeviceInfo2.wrapWithCode(otherJson, DebugConfig.isDebugEnabled());
        EncryptedJsonRequest encryptedJsonRequest = new EncryptedJsonRequest(signString, jsonRequesData, successListener,
                errorListener);
        encryptedJsonRequest.setUseHttps(true);
        requestQueue.add(encryptedJsonRequest);
        return ApiRequestHandle.of(encryptedJsonRequest);
    }

    public void reportState(boolean b, int i, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) throws Exception {
        // Unlike the other methods, this one signs with the cached identifier through
        // buildSignString rather than buildSignStringWithId.
        String id = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled());
        String s = IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        });
        s = DeviceInfo2.buildSignString(id, s, getHost(), DebugConfig.isDebugEnabled());
        JSONObject deviceJson = DeviceInfo2.buildDeviceInfoWrapped(context);
        // The boolean is sent as a number, so b=true puts 1 and b=false puts 0. i goes in
        // unchanged.
        deviceJson.put(IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }), b ? 1 : 0);
        deviceJson.put(IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }), i);
        JSONObject requestData = DeviceInfo2.wrapWithCode(deviceJson, DebugConfig.isDebugEnabled());
        // The Call returned by postRequest is discarded, so the caller hears back only through the
        // two listeners.
        postRequest(s, requestData, successListener, errorListener);
    }

    @Override
    public String getModelName() {
        // Supplies the model name that BaseApi asks subclasses for, as a fixed string.
        return IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        });
    }

    /**
     * 上报事件
     *
     * @param eventName     事件名称
     * @param listener      成功回调
     * @param errorListener 错误回调
     * @return 请求句柄
     * @throws Exception 可能的异常
     */
    public ApiRequestHandle reportEvent(String eventName, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String signString = DeviceInfo2.buildSignStringWithId(IIi1Ill.li1llI1ll(
                new byte[]{
                        
                }, new byte[]{
                        
                }), getHost(), DebugConfig.isDebugEnabled());
        // The event name is the only field added to the device info before wrapping.
        JSONObject additions = DeviceInfo2.buildDeviceInfoWrapped(context);
        additions.put(IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }), eventName);

        JSONObject requestData = DeviceInfo2.wrapWithCode(additions, DebugConfig.isDebugEnabled());

        EncryptedJsonRequest request = new EncryptedJsonRequest(signString, requestData, listener, errorListener);
        request.setUseHttps(true);
        requestQueue.add(request);
        return ApiRequestHandle.of(request);
    }

    /**
     * 获取状态信息
     *
     * @param listener      成功回调
     * @param errorListener 错误回调
     * @return 请求句柄
     * @throws Exception 可能的异常
     */
    public ApiRequestHandle fetchStatus(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener)
            throws Exception {
        // 构造签名字符串
        String signString = DeviceInfo2.buildSignStringWithId(IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }) + DeviceInfo2.getDeviceIdentifier(AppHelper.getApplication()) + IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }), getHost(), DebugConfig.isDebugEnabled());

        // 创建JSON请求对象
        EncryptedJsonRequest request = new EncryptedJsonRequest(signString, null, listener, errorListener);
        // The request carries a null body. The device identifier placed between two fixed pieces
        // of the signed path is the only per-device data sent.
        request.setUseHttps(true);

        // 将请求添加到请求队列并返回请求句柄
        requestQueue.add(request);
        return ApiRequestHandle.of(request);
    }

    /**
     * 上报设备信息
     * 包括设备ID、用户信息等设备数据
     *
     * @param listener      成功回调
     * @param errorListener 错误回调
     * @return 请求句柄
     * @throws Exception 可能的异常
     */
    public ApiRequestHandle reportDeviceInfo(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        // 构造签名字符串
        String signString = DeviceInfo2.buildSignStringWithId(IIi1Ill.li1llI1ll(new byte[]{
                
        }, new byte[]{
                
        }), getHost(), DebugConfig.isDebugEnabled());

        // 构建设备信息JSON对象
        JSONObject deviceInfo = DeviceInfo2.buildDeviceInfoWrapped(context);
        // An exception from any step in this block stops the remaining fields and is printed. The
        // request is still sent with whatever was added so far.
        try {
            // 添加设备ID
            String deviceId = DeviceUtils.getDeviceId(context);
            // A null or empty device id is skipped. Otherwise its bytes, in the platform default
            // charset, pass through ByteEncoder in mode 3 and are Base64-encoded with NO_WRAP, so
            // no line breaks enter the JSON value.
            if (!TextUtils.isEmpty(deviceId)) {
                byte[] data = deviceId.getBytes();
                int mode = 3;
                byte[] encodedBytes = ByteEncoder.encode(data, mode);
                deviceInfo.put(IIi1Ill
                                .li1llI1ll(new byte[]{

                                }, new byte[]{

                                }),
                        new String(Base64.encode(encodedBytes, Base64.NO_WRAP),
                                IIi1Ill.li1llI1ll(new byte[]{

                                }, new byte[]{

                                })));
            }
            ComponentManager.Companion companion = ComponentManager.Companion;
            // The user id is put even if it is null.
            String userId = companion.id().getUserService().getUserId();
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{
                    
            }, new byte[]{

            }), userId);
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{
                    
            }, new byte[]{
                    
            }), SettingsManager.getInstance().isFlagEnabled());
            // refresh is called before the three stored strings below are read, so they are read
            // after it returns.
            companion.id().getAppComponent().refresh();
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{
                    
            }, new byte[]{
                    
            }), SettingsManager.getInstance().getStoredString());
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{
                    
            }, new byte[]{
                    
            }), SettingsManager.getInstance().readMmkvString());
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{
                    
            }, new byte[]{
                    
            }), SettingsManager.getInstance().getMmkvString());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // 封装设备信息到请求对象中
        JSONObject requestData = DeviceInfo2.wrapWithCode(deviceInfo, DebugConfig.isDebugEnabled());

        // 创建JSON请求对象
        EncryptedJsonRequest request = new EncryptedJsonRequest(signString, requestData, listener, errorListener);
        request.setUseHttps(true);

        // 将请求添加到请求队列并返回请求句柄
        requestQueue.add(request);
        return ApiRequestHandle.of(request);
    }
}
