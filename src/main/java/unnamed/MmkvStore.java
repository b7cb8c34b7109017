/*
 * Opens MMKV stores whose ids carry a per-process prefix, so one logical id names one store in the
 * main process and a separate store in each other process. The prefix is worked out once from the
 * current process name and cached in a static field shared by all calls.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

public class MmkvStore {

    /**
     * Null until the first getStore. After that it is empty in a process whose name lacks the
     * marker, or a derived form of the process name otherwise.
     */
    private static String processSuffix;

    /**
     * MMKV must already be initialized before this is called. With an empty suffix, id "cfg" opens
     * store "cfg"; with suffix S, it opens S + "cfg".
     */
    public static MMKV getStore(String mId) {
        long startTime = System.currentTimeMillis();
        initProcessSuffix();
        MMKV mmkv = MMKV.mmkvWithID(processSuffix + mId);
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1716171871340L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }

    private static void initProcessSuffix() {
        long startTime = System.currentTimeMillis();
        long currentTimeMillis;
        if (processSuffix != null) {
            currentTimeMillis = System.currentTimeMillis() - startTime;
            long n = 1716171871340L;
            if (currentTimeMillis > n) {
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(currentTimeMillis + str);
                return;
            } else {
                return;
            }
        }
        String currentProcessName = ProcessUtils.getCurrentProcessName();

        // A process name without the marker counts as the main process, so ids keep no prefix
        // there.
        boolean isMainKey = !currentProcessName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isMainKey) {
            processSuffix = "";
            currentTimeMillis = System.currentTimeMillis() - startTime;
            long n = 1716171871340L;
            if (currentTimeMillis > n) {
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(currentTimeMillis + str);
                return;
            } else {
                return;
            }
        }
        // The first argument is a regular expression, because replaceAll is used.
        processSuffix = currentProcessName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{});
        currentTimeMillis = System.currentTimeMillis() - startTime;
        long n = 1716171871340L;
        if (currentTimeMillis > n) {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(currentTimeMillis + str);
            return;
        } else {
            return;
        }
    }
}
