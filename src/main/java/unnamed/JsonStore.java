/*
 * Keeps one JSONObject in a preference store as a single string under a fixed key. saveJson writes
 * the object's toString form, and loadJson reads that string back and parses it. The store is
 * created with the application instance when a JsonStore is constructed. Both methods time their
 * body and print only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 以字符串形式把 JSONObject 保存在本地存储中
public class JsonStore {

    /**
     * The application from AppBootstrap2 must already be available when a JsonStore is
     * constructed.
     */
    private final PreferenceStore2 store = new PreferenceStore2(AppBootstrap2.getApp(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    // 无数据时返回空对象，解析失败时返回 null
    public JSONObject loadJson() {
        long startTime = System.currentTimeMillis();
        String data = store.loadString(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        JSONObject obj = null;
        // TextUtils.isEmpty treats a null stored value and an empty one the same way, as no data.
        if (TextUtils.isEmpty(data)) {
            obj = new JSONObject();
        } else {
            try {
                obj = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871057L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    public void saveJson(JSONObject object) {
        long startTime = System.currentTimeMillis();
        // A null object throws at toString before anything is stored. Each save overwrites the
        // previous string under the same key.
        store.storeString(StringDecoder
                .decode(new byte[]{}, new byte[]{}),
                object.toString());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871057L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }
}
