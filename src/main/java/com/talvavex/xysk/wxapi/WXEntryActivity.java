/*
 * Reuses the parent entry activity unchanged, declared under this package and class name.
 */
package com.talvavex.xysk.wxapi;

public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {
}
