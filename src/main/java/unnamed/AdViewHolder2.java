/*
 * A native ad controller whose prepareViews binds nothing to rootView or mediaView, leaving any
 * view work to subclasses; the ad and the nullable listener go straight to NativeAdController.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AdViewHolder2<T> extends NativeAdController<T> {

    public AdViewHolder2(T ad, @Nullable AdListener5 listener) {
        super(ad, listener);
    }

    @Override
    public void prepareViews(@NonNull final ViewGroup rootView, @NonNull View mediaView) {
        long __startTime = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870769L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
