/*
 * Loads a privacy-text config from assets on a background task and stores the matching entry's
 * formatted text in MMKV, but only while privacy is not yet agreed. The caller returns right after
 * scheduling. The task reads the asset, parses it with fastjson into PrivacyConfigBean items and
 * writes the first entry whose categoryIn matches. Any read or parse failure leaves storage
 * unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

import java.util.List;

/**
 * 隐私政策文案配置加载器
 * <p>
 * 用于从本地 assets 加载隐私政策文案配置，并根据隐私分类缓存结构化文案
 */
public class PrivacyConfigLoader {
    /**
     * 缓存隐私分类对应的结构化文案信息
     * <p>
     * 从 assets 的隐私文案配置文件中查找与指定分类匹配的项，
     * 并将其 categoryOut 和 content 拼接成文案后进行缓存
     *
     * @param privacyCategory 隐私分类标识
     */
    public static void cachePrivacyCategory(String privacyCategory) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so the lambda below can call equals on
        // privacyCategory without a null check.
        if (PrivacyPolicyManager.getInstance().isPrivacyAgreed() || TextUtils.isEmpty(privacyCategory)) {
            long endTime = System.currentTimeMillis();
            long timeSubtract1 = endTime - startTime;
            if (timeSubtract1 > 1716171871049L) {
                System.out.println(timeSubtract1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The lambda captures privacyCategory; its result is written to MMKV, not returned.
        TaskExecutor.execute(() -> {
            long taskStartTime = System.currentTimeMillis();
            String assetName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String privacyFile = ResourceUtils.readAssets2String(assetName);
            if (privacyFile != null) {
                try {
                    List<PrivacyConfigBean> list = JSON.parseArray(privacyFile, PrivacyConfigBean.class);
                    // A null list from parseArray would throw here and land in the catch, like a
                    // parse error, so nothing is stored.
                    for (PrivacyConfigBean bean : list) {
                        if (bean != null && privacyCategory.equals(bean.categoryIn)) {
                            String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
                            // The pattern receives categoryOut first and content second.
                            String content = String.format(pattern, bean.categoryOut, bean.content);
                            String mmkvId = StringDecoder.decode(new byte[]{}, new byte[]{});
                            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                            MmkvFactory.create(mmkvId).encode(key, content);
                            // Only the first matching entry is stored, and later entries with the
                            // same categoryIn are ignored.
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long taskEndTime = System.currentTimeMillis();
            long timeSubtract2 = taskEndTime - taskStartTime;
            if (timeSubtract2 > 1716171871049L) {
                System.out.println(timeSubtract2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long endTime = System.currentTimeMillis();
        long timeSubtract3 = endTime - startTime;
        if (timeSubtract3 > 1716171871049L) {
            System.out.println(timeSubtract3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
