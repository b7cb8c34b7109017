/*
 * Base fragment that defers data loading and visibility callbacks to a LazyFragmentDelegate and
 * reports lifecycle events to the Sensors Data autotrack helper. The lifecycle overrides feed the
 * delegate its inputs. It is told the view exists once both onViewCreated and onActivityCreated
 * have run, and it re-checks visibility on onResume and on setUserVisibleHint. The delegate calls
 * back into the anonymous subclass, which forwards to the abstract hooks lazyFetchData, onVisible
 * and onInvisible that each concrete fragment implements. onHiddenChanged and onPause only report
 * to analytics and never notify the delegate.
 */
package com.talratra.guang.content.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.LazyFragmentDelegate;
import unnamed.StringDecoder;

public abstract class LazyLoadFragment extends Fragment {

    /**
     * Set in onViewCreated and paired with mActivityCreate so that markViewCreated runs from
     * whichever of the two callbacks fires second. Neither flag is ever cleared, so once both are
     * true, every later onViewCreated or onActivityCreated calls markViewCreated again.
     */
    private boolean mViewCreate = false;
    private boolean mActivityCreate = false;

    /**
     * Built during field initialisation with this fragment as its owner. Its three overrides
     * forward straight to the subclass hooks, so the delegate alone decides when loading and
     * visibility callbacks happen.
     */
    private LazyFragmentDelegate lazyLoadDelegate = new LazyFragmentDelegate(this) {
        @Override
        public void onFragmentVisible() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.onVisible();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171876727L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onFragmentInvisible() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.onInvisible();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171876727L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onLazyLoad() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.lazyFetchData();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171876727L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        // Recorded before the check so that, if the view is created later, onViewCreated sees it
        // and triggers markViewCreated itself.
        mActivityCreate = true;
        if (mViewCreate) {
            lazyLoadDelegate.markViewCreated();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876727L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        // Each resume asks the delegate to re-evaluate visibility, and the delegate decides what
        // to call next. This runs before the resume is tracked.
        lazyLoadDelegate.refreshUserVisibility();
        FragmentTrackHelper.trackFragmentResume(this);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876727L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        // Mirrors onActivityCreated: whichever of the two callbacks sees the other flag already
        // set is the one that notifies the delegate.
        mViewCreate = true;
        if (mActivityCreate) {
            lazyLoadDelegate.markViewCreated();
        }

        // Analytics receive the same view and saved state the framework passed in, after the
        // delegate has been notified.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876727L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();
        // super stores the new hint first, so anything the delegate reads through
        // getUserVisibleHint already reflects the new value.
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadDelegate.onFragmentVisibleChanged();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876727L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Keep
    public abstract void lazyFetchData();

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // Hidden-state changes are only reported to analytics, and this override does not call the
        // delegate, so hiding or showing the fragment here triggers neither onVisible nor
        // onInvisible.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876727L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reached through the delegate's onFragmentVisible. onInvisible below is its counterpart,
     * reached through onFragmentInvisible.
     */
    @Keep
    public abstract void onVisible();

    @Keep
    public abstract void onInvisible();

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        // The pause is tracked, but unlike onResume it does not refresh the delegate.
        FragmentTrackHelper.trackFragmentPause(this);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876727L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
