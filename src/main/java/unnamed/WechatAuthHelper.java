/*
 * Wraps UMShareAPI calls for the WeChat platform and reports their outcome through AuthListener2.
 * fetchUserInfo requests the platform profile and copies values for fixed keys from the result map
 * into an AuthResult, and deleteAuth removes the stored authorization and reports success with a
 * null result. Both calls return at once, and the listener is called later from the SDK callbacks.
 * A null listener is accepted, and the results are then discarded.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WechatAuthHelper {

    public static void fetchUserInfo(Activity activity, AuthListener2 listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The listener is captured when the call is made, so each callback checks it for
                // null separately.
                if (listener != null) {
                    // Each field is a plain map lookup, so a missing key leaves that field null
                    // with no validation; the map itself must be non-null.
                    AuthResult result = new AuthResult();
                    result.accessToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.openId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.nickName = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.unionId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.avatarUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.gender = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.refreshToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.data8 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.data9 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.data10 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.data11 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (listener != null) {
                    // The message is a decoded prefix, then the numeric code i, then a decoded
                    // separator, then the throwable's message, or an empty string when the
                    // throwable is null.
                    listener.onError(new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(throwable != null ? throwable.getMessage() : "").toString());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (listener != null) {
                    // A cancel carries no payload and is reported as-is.
                    listener.onCancel();
                }
            }
        });
    }

    public static void deleteAuth(Activity activity, AuthListener2 listener) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (listener != null) {
                    // onSuccess receives null here, so listener implementations must accept a null
                    // result from this call.
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (listener != null) {
                    // A fixed message is reported; unlike fetchUserInfo, the code and throwable
                    // are discarded.
                    listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
