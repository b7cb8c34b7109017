/*
 * Declares a screen component that extends the ad view holder contract with back-press handling,
 * teardown, access to an AndroidX Fragment and a hook for an extra function. The nested
 * implementation answers each call with a fixed result and no side effects: back presses return
 * false, and each fragment request builds a fresh empty Fragment.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import unnamed.AdLoadingView;
import unnamed.AdViewHolder;
import unnamed.StringDecoder;
import unnamed.XiaomanExtraFunction;

/**
 * 描述：小满场景
 */
public interface XiaomanFragment extends AdViewHolder {

    boolean backPressed();

    void destroy();

    Fragment getNativeFragment();

    void setExtraFunction(XiaomanExtraFunction function);


    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public boolean backPressed() {
            long startTime = System.currentTimeMillis();
            // Always false, whatever has happened before the call.
            boolean result = false;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716171876744L) {
                System.out.println(
                        cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return result;
        }

        @Override
        public void destroy() {
            long startTime = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716171876744L) {
                System.out.println(
                        cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }

        @Override
        public void setLoading(AdLoadingView loading) {
            long startTime = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716171876744L) {
                System.out.println(
                        cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }

        @Override
        public Fragment getNativeFragment() {
            long startTime = System.currentTimeMillis();
            // A new Fragment per call, so two calls return two distinct instances; a caller that
            // adds one to a FragmentManager must keep that same reference to remove it later.
            Fragment fragment = new Fragment();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716171876744L) {
                System.out.println(
                        cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void setExtraFunction(XiaomanExtraFunction function) {
            long startTime = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716171876744L) {
                System.out.println(
                        cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }
    }
}
