/*
 * Reuses an inherited entry activity unchanged under this package as the pay entry class.
 */
package com.talvavex.xysk.wxapi;

public class WXPayEntryActivity extends com.talratra.guang.pack.activity.WXEntryActivity {
}
