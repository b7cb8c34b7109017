/*
 * Gives every debug page the same private SharedPreferences file, "main_debug", looked up through
 * the application context on each call.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** Where the debug pages keep what the tester entered. */
final class DebugPrefs {

    private DebugPrefs() {
    }

    static SharedPreferences get() {
        return Utils.getApp().getSharedPreferences("main_debug", Context.MODE_PRIVATE);
    }
}
