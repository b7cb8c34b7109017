/*
 * Builds the intent WeChat would deliver to an entry page, so tests exercise the page's real
 * parsing path. The response is written into a bundle along with a token entry. The SDK's own
 * sender then starts the target page on the application, and the test returns the start that
 * Robolectric recorded instead of launching it.
 */
package com.talvavex.xysk.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

final class WeChatReplies {
    private WeChatReplies() {
    }

    /** The intent WeChat sends back to the given entry page, made by the WeChat SDK's own sender. */
    static Intent to(Class<?> page, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, such as errCode and the sign-in code, under the
        // keys the SDK reads back on the page's side.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = page.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Under Robolectric, send only records the started intent; getNextStartedActivity returns
        // it, or null if send started nothing.
        return shadowOf(app).getNextStartedActivity();
    }
}
