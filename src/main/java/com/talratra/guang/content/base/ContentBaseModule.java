/*
 * Registers a content module as both an SdkInitializer and a ContentManager. It reports the fixed
 * code 3001 together with a name taken from StringDecoder. Neither method keeps any state, so each
 * call returns the same values.
 */
package com.talratra.guang.content.base;

import unnamed.StringDecoder;
import unnamed.SdkInitializer;
import unnamed.ContentManager;

public final class ContentBaseModule extends SdkInitializer implements ContentManager {
    @Override
    public int getCode() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171876724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The numeric module code is a constant, unlike the name, which is decoded on every call.
        return 3001;
    }

    @Override
    public String codeName() {
        long currentTimeMillis = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171876724L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }
}
