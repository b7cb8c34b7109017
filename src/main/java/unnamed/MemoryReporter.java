/*
 * Collects memory figures for the current process and tries to release a view reference held by
 * the input method manager. The constructor resolves the activity service, the process id and a
 * reflected method once. readMemoryInfo uses them on each call, and describeMemory turns the
 * result into a text report. clearInputMethodLeak is static and independent of that state.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryReporter {

    private Method memoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] pids = null;

    /**
     * Failures are swallowed, so any field set after the failing step stays null. readMemoryInfo
     * then returns null and describeMemory returns null.
     */
    public MemoryReporter(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            pids = new int[]{android.os.Process.myPid()};
            memoryInfoMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int[].class);
        } catch (Exception ignore) {
        }
    }

    /**
     * 通过反射调用InputMethodManager的一个方法并清空其一个字段，最多尝试4次。
     */
    public static void clearInputMethodLeak(Activity activity) {
        // Each attempt first invokes a reflected method with the decor view's window token, then
        // nulls a private field and returns. An exception or a null manager starts a new attempt.
        // ++trial reaches 5 on the fifth pass, so at most four attempts run. A null activity, or a
        // window that throws, never leaves the manager altered mid-attempt without a retry.
        if (activity == null) {
            return;
        }
        int trial = 0;
        while (true) {
            try {
                if (++trial == 5) {
                    return;
                }

                InputMethodManager inputMethodManager =
                        (InputMethodManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (inputMethodManager != null) {
                    Method method = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
                    if (method != null) {
                        method.invoke(inputMethodManager, activity.getWindow().getDecorView().getWindowToken());
                    }
                    Field viewField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (viewField != null) {
                        viewField.setAccessible(true);
                        viewField.set(inputMethodManager, null);
                        return;
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * The pid array holds only this process, so the first element of the returned array is its
     * entry. Any failure, including an empty result, yields null.
     */
    private Debug.MemoryInfo readMemoryInfo() {
        if (memoryInfoMethod != null) {
            try {
                Debug.MemoryInfo[] memoryInfoArray = (Debug.MemoryInfo[]) memoryInfoMethod.invoke(activityManager, new Object[]{pids});
                return memoryInfoArray[0];
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    /**
     * PSS and dirty figures from Debug.MemoryInfo are in kilobytes. When memory info is
     * unavailable, the Java and native heap figures below are skipped as well and the result is
     * null.
     */
    public String describeMemory() {
        String memory = null;
        Debug.MemoryInfo memoryInfo = readMemoryInfo();
        if (memoryInfo != null) {
            memory = StringDecoder.decode(new byte[]{}, new byte[]{});
            // dalvik堆
            memory += memoryInfo.dalvikPss + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.dalvikSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.dalvikPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
            // native堆
            memory += memoryInfo.nativePss
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.nativeSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.nativePrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
            // 其他部分
            memory += memoryInfo.otherPss
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherSharedDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.otherPrivateDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            // Java堆总量、已用量与空闲量
            long jvmTotalMemory = Runtime.getRuntime().totalMemory();
            long jvmFreeMemory = Runtime.getRuntime().freeMemory();
            // Float division keeps fractions, for example 1572864 bytes / 1024f / 1024f = 1.5 MB.
            // The free amount is divided only once, so 1048576 bytes is reported as 1024.0, in
            // kilobytes.
            memory += StringDecoder.decode(new byte[]{}, new byte[]{})
                    + jvmTotalMemory / 1024f / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
            memory += StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (jvmTotalMemory - jvmFreeMemory) / 1024f / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
            memory += StringDecoder.decode(new byte[]{}, new byte[]{})
                    + jvmFreeMemory / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});

            // native堆大小、已分配与空闲量
            long nativeHeapSize = Debug.getNativeHeapSize() >> 10; // >>10转换为KB
            long nativeHeapAllocated = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativeHeapFree = Debug.getNativeHeapFreeSize() >> 10;
            memory += StringDecoder.decode(new byte[]{}, new byte[]{})
                    + nativeHeapSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapAllocated
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapFree
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return memory;
    }
}
