/*
 * Moves ad configuration between JSON strings, Intents and the rest of the ad module. Its static
 * initializer looks up two optional static methods by reflection, each taking a Context and a
 * String. dispatchAdConfig first applies the parsed ad settings to AdConfigManager and
 * ExtraInfoHolder. It then offers the raw data to the first method, then to the second, and
 * finally to FallbackConfigHandler, stopping at the first that reports true. The Intent and JSON
 * helpers only write keyed values and skip missing input.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReflectionBridge {

    /**
     * Both fields stay null when their class or method cannot be found, and dispatchAdConfig
     * checks for null before invoking either one.
     */
    private static Method sdkInitMethod;
    private static Method fallbackInitMethod;

    /**
     * 通过反射查找处理配置的方法（如果存在）
     */
    static {
        // Each lookup sits in its own try block, so a missing primary class does not prevent the
        // fallback method from being found.
        try {
            Class<?> sdkClass = Class.forName(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            sdkInitMethod = sdkClass.getMethod(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Context.class,
                    String.class
            );
        } catch (Exception e) {
            // 类或方法不存在，忽略
        }

        // 加载备用方法
        try {
            Class<?> fallbackClass = Class.forName(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            fallbackInitMethod = fallbackClass.getMethod(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Context.class,
                    String.class
            );
        } catch (Exception e) {
            // 备用方法不存在，忽略
        }
    }

    /**
     * 向Intent写入类型和额外信息
     */
    public static void putAdExtras(Intent intent, String type, String extras) {
        long startTime = System.currentTimeMillis();
        // Nothing is written when there is no Intent or the type is empty. The extras value is
        // added only when it is non-empty, so a null or empty extras leaves that key untouched.
        if (intent == null || TextUtils.isEmpty(type)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870922l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        intent.putExtra(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                type
        );
        if (!TextUtils.isEmpty(extras)) {
            intent.putExtra(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    extras
            );
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870922l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建JSON数据
     */
    public static String buildJsonPayload(String type, String data) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // If data is not valid JSON, the constructor throws and the exception is caught after
            // the type has already been put, so the payload then holds only the type entry.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payload = json.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870922l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payload;
    }

    /**
     * 解析配置数据
     */
    public static void dispatchAdConfig(Context context, String data) {
        long startTime = System.currentTimeMillis();

        try {
            // A parse failure anywhere in this block is swallowed, so the reflective handlers
            // below still receive the raw data.
            JSONObject jsonObject = new JSONObject(data);
            JSONObject adConfig = jsonObject.optJSONObject(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            if (adConfig != null) {
                String adType = adConfig.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                if (!TextUtils.isEmpty(adType)) {
                    AdConfigManager.setAdType(adType);
                }

                // optString returns an empty string when the key is absent, so ExtraInfoHolder is
                // always updated, possibly with an empty value. setAdType, by contrast, is skipped
                // when its value is empty.
                String extraInfo = adConfig.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                ExtraInfoHolder.setExtraInfo(extraInfo);

                // 需要时启动Activity
                boolean needTrigger = adConfig.optBoolean(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), false
                );
                if (needTrigger) {
                    AdConfigManager instance = AdConfigManager.getInstance();
                    if (instance != null && instance.getLaunchActivityClass() != null) {
                        Intent intent = new Intent(context, instance.getLaunchActivityClass());
                        // NEW_TASK is required because the context passed in need not be an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }

        } catch (Exception e) {

        }

        boolean success = false;

        // 通过反射调用
        try {
            if (sdkInitMethod != null) {
                Object result = sdkInitMethod.invoke(null, context, data);
                // A null or non-Boolean return throws on this cast or unboxing. The catch leaves
                // success false, so the fallback is tried next.
                success = (Boolean) result;
            }
        } catch (Exception e) {
        }

        // 只有在前面调用失败的情况下才使用备用方法
        if (!success) {
            try {
                if (fallbackInitMethod != null) {
                    Object result = fallbackInitMethod.invoke(null, context, data);
                    success = (Boolean) result;
                }
            } catch (Exception e) {
            }
        }

        // 如果仍然失败，交给备用处理
        if (!success) {
            // Reached when neither method exists or neither one returned true.
            FallbackConfigHandler.handleConfig(context, data);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870921l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从JSON添加参数
     */
    public static void putExtraFromJson(Intent intent, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // When both arguments are present the extra is always written, and a missing JSON key
        // yields an empty string rather than null.
        if (intent != null && jsonObject != null) {
            intent.putExtra(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
            );
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870921l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
