/*
 * Implements the in-app purchase service: it queries orders and goods through an ApiClient5
 * repository, starts payments, and tracks whether the user has bought. Each network method passes
 * Volley success and error listeners and turns the outcomes into Callback3 or ErrorCallback calls.
 * The buy timestamp, signature and last-check time live both in fields and in an MMKV store, which
 * is read in the constructor and written after purchases, pings and verifications. A device
 * fingerprint saved beside them lets checkBuyStatus drop the cached state when the device no
 * longer matches. setUserId must be called before the order, purchase and ping calls, because they
 * send the userId field.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyManager implements FunctionInnerBuy {


    /**
     * Store name and keys for the persisted purchase state, decoded once when the class loads.
     */
    private static final String mmkvName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String buyTimestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signatureKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastCheckKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signatureCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set only through setUserId and sent with fetchUserOrders, purchaseViaApp and purchase
     * requests.
     */
    private String userId;
    private String cachedSignature;
    private long buyTimestamp;
    private long lastCheckTime;
    private Application application;
    /**
     * Device fingerprint read once in the constructor; checkBuyStatus compares it with a freshly
     * built one.
     */
    private String savedSignature;
    private ApiClient5 repository;



    /**
     * Loads the persisted buy timestamp, cached signature, last-check time and saved fingerprint,
     * so checkBuyStatus can answer from cache without a request.
     */
    public InnerBuyManager(Application application) {
        this.application = application;
        this.repository = new ApiClient5(application);

        MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.buyTimestamp = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.lastCheckTime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.cachedSignature = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.savedSignature = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }



    /**
     * Builds a JSON payload of order id, buy type, result code and message. If a put throws, the
     * stack trace is printed and the event is still sent with whatever fields were already added.
     */
    private void reportEvent(String eventName, int type, int errorCode, String msg) {
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceRegistry.get(AppConfig2.class).sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
    }

    /**
     * Updates the field and the store together, and saves the current fingerprint with the
     * timestamp so the state is tied to this device.
     */
    private void persistBuyTimestamp(long timestamp) {
        this.buyTimestamp = timestamp;
        MMKV store = MmkvStore.getStore(mmkvName);
        store.encode(buyTimestampKey, timestamp);
        store.encode(signatureCacheKey, buildSignature());
    }

    /**
     * The fingerprint concatenates a device-info field, the device key and the initializing flag,
     * which becomes the text true or false; for example "abc" + "k1" + false gives
     * "abckeyfalse"-style strings such as "abck1false".
     */
    private String buildSignature() {
        return DeviceInfoHelper.buildDeviceInfo(application).optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                + AppBootstrap2.getDeviceKey() + AppBootstrap2.getAppConfig().isInitializing();
    }

    /**
     * Clears every key in the store, not only the purchase keys.
     */
    private void clearCache() {
        MMKV store = MmkvStore.getStore(mmkvName);
        store.clearAll();
    }

    /**
     * Parses the whole response into OrderStatus with fastjson; a null parse result goes to
     * errorCallback with code -1, and network failures go through ErrorResult.fromVolleyError.
     */
    @Override
    public void queryOrderStatus(String orderId, Callback3<OrderStatus> callback3, ErrorCallback errorCallback) {
        repository.postOptionalParam(orderId, new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    callback3.onSuccess(orderStatus);
                } else {
                    errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                errorCallback.onError(ErrorResult.fromVolleyError(error));
            }
        });

    }

    @Override
    public void fetchGoodsListById(String orderId, Callback3<JSONArray> callback3, ErrorCallback errorCallback) {
        repository.postUserInfo(orderId, response -> {
            // Only a JSON array under the expected key counts as success; a missing or non-array
            // value goes to errorCallback with code -1.
            JSONArray jSONArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jSONArray != null) {
                callback3.onSuccess(jSONArray);
            } else {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error -> {
            errorCallback.onError(ErrorResult.fromVolleyError(error));
        });
    }

    /**
     * Passes a null id, so the request carries no specific order id.
     */
    @Override
    public void fetchGoodsList(Callback3<JSONArray> callback3, ErrorCallback errorCallback) {
        fetchGoodsListById(null, callback3, errorCallback);
    }

    /**
     * Sends whatever userId holds at call time, so it can be null before setUserId is called.
     */
    @Override
    public void fetchUserOrders(Callback3<JSONArray> callback3, ErrorCallback errorCallback) {
        repository.postOptionalValue(userId, response -> {
            JSONArray jSONArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jSONArray != null) {
                callback3.onSuccess(jSONArray);
            } else {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error -> {
            errorCallback.onError(ErrorResult.fromVolleyError(error));
        });
    }

    @Override
    public void quickPurchase(BuyParams buyParams, Callback3<BuyResult> callback3, ErrorCallback errorCallback) {
        // Buy type 1 ignores the activity in OrderCallback; it is passed only because purchase
        // needs one.
        purchase(ActivityUtils.getTopActivity(), 1, buyParams, callback3, errorCallback);
    }

    @Override
    public void purchaseViaApp(BuyParams buyParams, Callback3<BuyResult> callback3, ErrorCallback errorCallback) {
        // Fails early with code -1, without any request, when the required package is not
        // installed.
        if (!AppUtils2.isPackageInstalled(application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // Buy type 2 is sent here, but the returned authorization is stored as a token instead of
        // being passed on to a payment call.
        repository.postEvent(userId, buyParams.getProductId(), 2, new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response == null) {
                    errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    return;
                }
                String authorization = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String contract = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long payTs = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The timestamp is persisted before decryption, so it stays stored even when
                // decryption throws and the error path runs.
                persistBuyTimestamp(payTs);
                try {
                    String decodedAuthorization = CryptoUtils.decrypt(authorization);
                    ServiceRegistry.get(AuthApi.class).storeToken(AppBootstrap2.getApp(), decodedAuthorization);
                    BuyResult buyResult = new BuyResult();
                    buyResult.setOrderId(contract);
                    callback3.onSuccess(buyResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, error -> {
            errorCallback.onError(ErrorResult.fromVolleyError(error));
        });
    }


    /**
     * Only buy types 0, 1 and 2 are accepted; any other value fails with code -1 before a request
     * is made.
     */
    @Override
    public void purchase(Activity activity, int goodId, BuyParams buyParams, Callback3<BuyResult> callback3, ErrorCallback errorCallback) {
        if (!(goodId == 1 || goodId == 0 || goodId == 2)) {
            errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // 0 is handled the same way as 1
        if (goodId == 0) {
            // For example, goodId 0 becomes 1, so the request and OrderCallback both see type 1.
            goodId = 1;
        }
        // On network failure the error code and message are reported to EventReporter3 before the
        // caller's errorCallback is called.
        repository.postTrackEvent(userId, buyParams.getProductId(), buyParams.getProductType(), goodId, buyParams.getExtra(), new OrderCallback(this, errorCallback, goodId, callback3, activity), error -> {
            ErrorResult errorResult = ErrorResult.fromVolleyError(error);
            EventReporter3.reportCode(errorResult.getErrorCode(), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorResult.getMessage());
            errorCallback.onError(errorResult);
        });
    }

    /**
     * Always answers through callback3.onSuccess and never through an error callback; a failed
     * ping yields a state with buy time 0 and an empty signature.
     */
    @Override
    public void checkBuyStatus(Callback3<BuyState> callback3) {
        // the device fingerprint changed since the state was stored: drop the cached state
        if (!TextUtils.isEmpty(savedSignature) && !buildSignature().equals(savedSignature)) {
            // Only the store and the in-memory state are reset; savedSignature keeps the value
            // read at construction.
            clearCache();
            this.buyTimestamp = 0L;
            this.cachedSignature = "";
            this.lastCheckTime = 0L;
        }

        // A positive stored timestamp counts as bought and is returned without a request.
        if (buyTimestamp > 0) {
            BuyState buyState = new BuyState();
            buyState.setBuyTime(buyTimestamp);
            buyState.setSignature(cachedSignature);
            callback3.onSuccess(buyState);
            return;
        }

        long now = System.currentTimeMillis();
        // Limits pings to one per shifted day. For example, with buyTimestamp 0 and a check made
        // earlier in the same shifted day, this returns buy time 0 and the cached signature
        // without a network call.
        if (lastCheckTime > 0 && TimeUtils2.isSameShiftedDay(now, lastCheckTime)) {
            BuyState buyState = new BuyState();
            buyState.setBuyTime(buyTimestamp);
            buyState.setSignature(cachedSignature);
            callback3.onSuccess(buyState);
            return;
        }

        repository.postPing(new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                String apiSignature = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long payTs = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A server signature equal to the decoded marker is replaced by an empty string,
                // so it is cached and returned as no signature.
                boolean needRegen = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(apiSignature);
                apiSignature = needRegen ? "" : apiSignature;
                BuyState buyState = new BuyState();
                buyState.setBuyTime(payTs);
                buyState.setSignature(apiSignature);
                buyTimestamp = payTs;
                cachedSignature = apiSignature;
                lastCheckTime = System.currentTimeMillis();
                MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), payTs);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), apiSignature);
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), lastCheckTime);
                // Saves the fingerprint with the fresh state so a later device mismatch can
                // invalidate it.
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), buildSignature());
                callback3.onSuccess(buyState);
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // lastCheckTime is left unchanged here, so the next call pings again.
                BuyState buyState = new BuyState();
                buyState.setBuyTime(0L);
                buyState.setSignature("");
                callback3.onSuccess(buyState);
            }
        });
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Empty input fails with code -1, and errorCallback is null-checked only on this path. A
     * non-empty cachedSignature is checked locally with no request; otherwise the server decides.
     */
    @Override
    public void verifySignature(String signature, Callback3<String> callback3, ErrorCallback errorCallback) {
        if (TextUtils.isEmpty(signature)) {
            if (errorCallback != null) {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        if (!TextUtils.isEmpty(cachedSignature)) {
            if (cachedSignature.equals(signature)) {
                callback3.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                errorCallback.onError(new ErrorResult(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        // Server status 1 caches and persists the signature, statuses 2 and 3 become error codes 2
        // and 3, and any other status becomes code 0.
        repository.postSingleValue(signature, new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                int status = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                switch (status) {
                    case 1:
                        cachedSignature = signature;
                        MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
                        callback3.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        errorCallback.onError(new ErrorResult(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    case 3:
                        errorCallback.onError(new ErrorResult(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        break;
                    default:
                        errorCallback.onError(new ErrorResult(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

        }, new Callbacks.ErrorListener() {

            @Override
            public void onError(VolleyError error) {
                // Network failures use code 500 with the Volley message instead of
                // fromVolleyError.
                errorCallback.onError(new ErrorResult(500, error.getMessage()));
            }

        });
    }

    /**
     * Handles the order response from purchase: it persists the pay timestamp, decrypts the
     * authorization, then runs the payment for the buy type and reports the outcome.
     */
    private static class OrderCallback implements Callbacks.SuccessListener<JSONObject> {
        final InnerBuyManager manager;
        final ErrorCallback errorCallback;
        final int buyType;
        /**
         * Stored as a raw Callback3; purchase passes a Callback3<BuyResult>, which matches the
         * BuyResult passed to it on success.
         */
        final Callback3 successCallback;
        final Activity activity;

        OrderCallback(InnerBuyManager manager, ErrorCallback errorCallback, int buyType, Callback3 successCallback, Activity activity) {
            this.manager = manager;
            this.errorCallback = errorCallback;
            this.buyType = buyType;
            this.successCallback = successCallback;
            this.activity = activity;
        }

        @Override
        public void onSuccess(JSONObject response) {
            if (response == null) {
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            String contract = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String authorization = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long payTs = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Runs before the payment result is known, so the timestamp stays stored even if
            // payment later fails.
            manager.persistBuyTimestamp(payTs);
            try {
                String decodedAuthorization = CryptoUtils.decrypt(authorization);

                // Type 1 pays through WxAuthPayService using the Application. Type 2 binds through
                // AuthApi using the Activity. Both report to EventReporter3, notify the caller,
                // and then send a reportEvent with code 200 or the failure code.
                if (buyType == 1) {
                    ServiceRegistry.get(WxAuthPayService.class).pay(manager.application, decodedAuthorization, new PayCallback2() {
                        @Override
                        public void onFailure(int code, String errorMsg) {
                            EventReporter3.reportCode(code, errorMsg);
                            errorCallback.onError(new ErrorResult(code, errorMsg));
                            manager.reportEvent(contract, buyType, code, errorMsg);
                        }

                        @Override
                        public void onSuccess() {
                            EventReporter3.reportNote(contract);
                            BuyResult buyResult = new BuyResult();
                            buyResult.setOrderId(contract);
                            successCallback.onSuccess(buyResult);
                            manager.reportEvent(contract, buyType, 200, "");
                        }

                    });
                } else if (buyType == 2) {
                    ServiceRegistry.get(AuthApi.class).bindAccount(activity, decodedAuthorization, contract, new PayListener() {
                        @Override
                        public void onFailure(int code, String errorMsg) {
                            EventReporter3.reportCode(code, errorMsg);
                            errorCallback.onError(new ErrorResult(code, errorMsg));
                            manager.reportEvent(contract, buyType, code, errorMsg);
                        }

                        @Override
                        public void onSuccess() {
                            EventReporter3.reportNote(contract);
                            BuyResult buyResult = new BuyResult();
                            buyResult.setOrderId(contract);
                            successCallback.onSuccess(buyResult);
                            manager.reportEvent(contract, buyType, 200, "");
                        }
                    });
                }
            } catch (Exception e) {
                // A decryption or payment-start exception is reported with code -1 and sent to
                // errorCallback; neither payment listener is called in that case.
                EventReporter3.reportCode(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                errorCallback.onError(new ErrorResult(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }
}
