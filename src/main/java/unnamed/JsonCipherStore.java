package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密配置 json 数据的解密解析工具类
 */
public class JsonCipherStore {

    //加密数据密钥
    private static final String secretKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 解析加密配置 key value json 字符串数据
     *
     * @param jsonString 加密的 json 字符串数据
     */
    public static Map<String, List<String>> parseEncryptedMap(String jsonString) {
        long start = System.currentTimeMillis();
        Map<String, List<String>> outMap = new HashMap<>();

        if(TextUtils.isEmpty(jsonString)){
            long end = System.currentTimeMillis();
            if (end - start > 1716171870770L){
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return outMap;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String encryptKey = keys.next();
                String encryptValue = jsonObject.optString(encryptKey);

                List<String> cacheList = new ArrayList<>();

                //解密字符串
                if (!TextUtils.isEmpty(encryptValue)) {
                    String decodedValue = decryptString(encryptValue);
                    if (!TextUtils.isEmpty(decodedValue)) {
                        //解析字符串 获取存放的数据
                        cacheList.addAll(parseFieldList(decodedValue));
                    }
                }

                //保存字符串
                outMap.put(encryptKey, cacheList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        if (end - start > 1716171870770L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return outMap;
    }

    /**
     * 仅做显示查看使用，非最终处理
     *
     * @param jsonString 加密的 json 字符串数据
     */
    public static void saveEncryptedJson(String jsonString) {
        long start = System.currentTimeMillis();

        if(!AppBootstrap2.isDebugMode()){

            long end = System.currentTimeMillis();
            if (end - start > 1716171870770L){
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if(TextUtils.isEmpty(jsonString)){
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long end = System.currentTimeMillis();
            if (end - start > 1716171870770L){
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String encryptKey = keys.next();
                String encryptValue = jsonObject.optString(encryptKey);

                if (TextUtils.isEmpty(encryptValue)) {
                    continue;
                }

                //解密字符串
                String decodeValue = decryptString(encryptValue);
                JSONObject valueJsonObject = new JSONObject(decodeValue);
                jsonObject.put(encryptKey, valueJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }

        String response = jsonObject.toString();
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);

        long end = System.currentTimeMillis();
        if (end - start > 1716171870770L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析数据的具体存放字段
     *
     * @param jsonString 解密后的 json 字符串数据
     * @return 字段的存放位置 [xxx, xxx, "xxx", "xxx"]
     */
    private static List<String> parseFieldList(String jsonString) {

        long start = System.currentTimeMillis();
        List<String> resultList = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);

            String keyK1 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String keyK2 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String keyK3 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String keyK4 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

            resultList.add(keyK1);
            resultList.add(keyK2);
            resultList.add(keyK3);
            resultList.add(keyK4);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        if (end - start > 1716171870770L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resultList;
    }

    /**
     * 解密后的数据
     *
     * @param encryptString 加密的字符串
     * @return 解密后的字符串
     */
    public static String decryptString(String encryptString) {
        long start = System.currentTimeMillis();
        //解密字符串
        String returnString = ConvertR.decryptByPrivate(encryptString, secretKey);

        long end = System.currentTimeMillis();
        if (end - start > 1716171870770L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return returnString;
    }
}
