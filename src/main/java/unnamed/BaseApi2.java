/*
 * Base for API classes that share one Volley request queue. Subclasses supply getFunName, and each
 * URL helper passes a prefix value, that name and a request path to DeviceInfoHelper.buildNonce.
 * get and post hand the request to NetworkHelper.requestData together with this instance, which
 * delivers raw JSON to the optional listener and the parsed ResponseResult to the required one.
 * destroy cancels queued work and clears the context and queue, so requestBuilder called after it
 * receives a null context and queue.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

public abstract class BaseApi2 {

	public static final int DEFAULT_AD_TIMEOUT = 5000;

	public static final int NO_RETRY = 0;
	public static final int RETRY_ONE_TIME = 1;

	public Context mContext;

	public RequestQueue mRequestQueue;

	/**
	 * The application context is kept instead of the caller's context, so an Activity passed in is
	 * not held by this object. The queue comes from NetworkQueues.getLimitedQueue for that
	 * context.
	 */
	public BaseApi2(Context context) {
		mContext = context.getApplicationContext();
		mRequestQueue = NetworkQueues.getLimitedQueue(mContext);
	}

	public <T extends BaseModel> void get(Object tag, String requestUrl, Class<T> responseModelClass,
											 @Nullable ResultCallback3<JSONObject> rawJsonListener,
											 @NonNull ResultCallback3<ResponseResult<T>> responseResultListener) {
		NetworkHelper.requestData(this, tag, Request.Method.GET, requestUrl, responseModelClass, rawJsonListener, responseResultListener);
	}

	public <T extends BaseModel> void post(Object tag, String requestUrl, Class<T> responseModelClass,
											  @Nullable ResultCallback3<JSONObject> rawJsonListener,
											  @NonNull ResultCallback3<ResponseResult<T>> responseResultListener) {
		NetworkHelper.requestData(this, tag, Request.Method.POST, requestUrl, responseModelClass, rawJsonListener, responseResultListener);
	}

	public void destroy() {
		if (mRequestQueue != null) {
			// 取消队列中的所有请求
			mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
			mRequestQueue = null;
		}

		mContext = null;
	}

	public abstract String getFunName();

	public JsonApiRequest.ApiRequestBuilder requestBuilder() {
		return JsonApiRequest.ApiRequestBuilder.create(mContext, mRequestQueue);
	}

	public String getTag() {
		return getClass().getSimpleName();
	}

	public String getHost() {
		return DeviceInfoHelper.getSdkName();
	}

	public String getNewUrl(String requestUrl) {
		return DeviceInfoHelper.buildNonce(DeviceInfoHelper.getAppId(), getFunName(), requestUrl);
	}

	public String getHostCommerceNew(String requestUrl) {
		return DeviceInfoHelper.buildNonce(DeviceInfoHelper.getToken(), getFunName(), requestUrl);
	}

	public String getHostXmsensors(String requestUrl) {
		return DeviceInfoHelper.buildNonce(DeviceInfoHelper.getServerUrl(), getFunName(), requestUrl);
	}

	/**
	 * Uses the subclass's getFunName, and the host from getHost, which is
	 * DeviceInfoHelper.getSdkName.
	 */
	public String getUrl(String requestUrl) {
		return getUrl(getFunName(), requestUrl);
	}

	public String getUrl(String funName, String requestUrl) {
		final String host = getHost();
		return DeviceInfoHelper.buildNonce(host, funName, requestUrl);
	}
}
