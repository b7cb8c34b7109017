/*
 * Swaps the DataCenter singleton for a newly built instance through reflection, and lets a test
 * wait out the global-info request it started. install calls the private no-argument constructor,
 * makes the companion's lazy holder initialise, then overwrites the value the holder keeps, so
 * every later getInstance returns the new object.
 */
package com.syvetor.drama.datacenter;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Puts a new DataCenter in place of the singleton. Tests share one JVM, and a request an earlier test left in
 * flight is answered after that test's main looper was reset: its answer is lost and the singleton keeps
 * waiting for it, so the next global-info waiters would never hear back.
 */
public final class FreshDataCenter {
    private FreshDataCenter() {
    }

    public static DataCenter install() throws ReflectiveOperationException {
        Constructor<DataCenter> create = DataCenter.class.getDeclaredConstructor();
        create.setAccessible(true);
        DataCenter fresh = create.newInstance();
        Field holder = DataCenter.class.getDeclaredField("lazyInstance");
        holder.setAccessible(true);
        Object lazy = holder.get(null);
        DataCenter.Companion.getInstance(); // the lazy holder creates its value first
        // _value is where Kotlin's lazy implementation keeps its result; writing it replaces the
        // instance getInstance hands out.
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, fresh);
        return fresh;
    }

    /** lets the data center's request for the global info end in this test (its answer can't reach a later test's looper) */
    public static void letTheGlobalInfoRequestEnd() throws InterruptedException {
        // A one-element array, so the callback lambda can write to it.
        boolean[] ended = {false};
        DataCenter.Companion.getInstance().refreshAll(ok -> { ended[0] = true; return kotlin.Unit.INSTANCE; });
        // At most 200 rounds of about 10 ms; the method returns whether or not the callback ran.
        for (int i = 0; i < 200 && !ended[0]; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
