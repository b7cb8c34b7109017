/*
 * Attaches a LifecycleObserver to an Activity's lifecycle and detaches it again, returning an
 * ObserverBinding that remembers which mechanism was used. bindObserver picks ActivityBinding for
 * a FragmentActivity, which already exposes an androidx Lifecycle, and FragmentBinding for any
 * other Activity, which borrows the lifecycle of a headless fragment added under a fixed tag. The
 * same binding and receiver must later be passed to unbindObserver so the observer is removed from
 * the lifecycle it was added to.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleBinder {

    /**
     * The type check decides the mechanism once, and the receiver is already registered when the
     * binding is returned.
     */
    public static ObserverBinding bindObserver(final Activity host, final LifecycleObserver receiver) {
        long __startTime = System.currentTimeMillis();
        ObserverBinding binding;
        if (host instanceof FragmentActivity) {
            final FragmentActivity activity = (FragmentActivity) host;
            binding = new ActivityBinding(activity);
        } else {
            binding = new FragmentBinding(host);
        }
        binding.observe(receiver);
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870777L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return binding;
    }

    /**
     * Uses the activity's own Lifecycle, so no fragment is created and the observer follows the
     * activity directly.
     */
    public static final class ActivityBinding implements ObserverBinding {
        private final FragmentActivity activity;

        public ActivityBinding(final FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void observe(final LifecycleObserver receiver) {
            long __startTime = System.currentTimeMillis();
            activity.getLifecycle().addObserver(receiver);
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716171870777L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void unobserve(final LifecycleObserver receiver) {
            long __startTime = System.currentTimeMillis();
            activity.getLifecycle().removeObserver(receiver);
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716171870777L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A null binding makes this a no-op instead of throwing.
     */
    public static void unbindObserver(final ObserverBinding binding, final LifecycleObserver receiver) {
        long __startTime = System.currentTimeMillis();
        if (binding != null) {
            binding.unobserve(receiver);
        }
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870777L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hides which lifecycle source was chosen, so callers can unbind without knowing it.
     */
    public interface ObserverBinding {

        void observe(LifecycleObserver receiver);

        void unobserve(LifecycleObserver receiver);
    }

    public static final class FragmentBinding implements ObserverBinding {
        /**
         * One tag is shared by every FragmentBinding, so all observers on the same activity attach
         * to a single headless fragment.
         */
        private static final String FRAGMENT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final Activity activity;

        public FragmentBinding(final Activity activity) {
            this.activity = activity;
        }

        @Override
        public void observe(final LifecycleObserver receiver) {
            long __startTime = System.currentTimeMillis();
            FragmentTransaction sourceFragment = activity.getFragmentManager().beginTransaction();
            // Looks up an existing fragment first, so repeated observe calls on the same activity
            // reuse one fragment instead of adding duplicates.
            Fragment lifecycleFragment = activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (lifecycleFragment == null) {
                lifecycleFragment = new LifecycleFragment();
                sourceFragment.add(lifecycleFragment, FRAGMENT_TAG);
                // commitAllowingStateLoss lets the add go through even after the activity's state
                // has been saved. executePendingTransactions then runs it at once, so the fragment
                // is attached and findable before its lifecycle is read below.
                sourceFragment.commitAllowingStateLoss();
                activity.getFragmentManager().executePendingTransactions();
            }
            // The cast requires whatever sits under the tag to implement LifecycleOwner; any other
            // fragment there throws ClassCastException.
            Lifecycle lifecycle = ((LifecycleOwner) lifecycleFragment).getLifecycle();
            // Observers of this type are handed the lifecycle before addObserver, so they hold a
            // reference to it before any callback arrives.
            if (receiver instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) receiver).setLifecycle(lifecycle);
            }
            lifecycle.addObserver(receiver);
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716171870777L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void unobserve(final LifecycleObserver receiver) {
            long __startTime = System.currentTimeMillis();
            // If the tagged fragment is gone, nothing is removed and the call returns quietly.
            Fragment gms = activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (gms != null) {
                LifecycleOwner owner = (LifecycleOwner) gms;
                Lifecycle lifecycle = owner.getLifecycle();
                lifecycle.removeObserver(receiver);
            }
            long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1716171870777L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
