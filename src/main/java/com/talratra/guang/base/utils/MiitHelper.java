/*
 * Makes sure the callback hears at most once, whichever comes first. That is either the SDK's
 * OnSupport answer, which may arrive during InitSdk or after it, or a nonzero InitSdk return code.
 * A non-empty OAID is reported at once. An empty answer that comes before InitSdk returns is
 * parked in emptyAnswer, so that getDeviceIds can report the real init code instead.
 */
package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the MSA (miit mdid) SDK for the device's OAID and tells the callback once: the OAID, or the SDK's
 * error code when the device is not supported or gives no OAID.
 */
public class MiitHelper implements IIdentifierListener {

    /** Code given when the SDK answers without an OAID. */
    public static final int ERROR_NO_OAID = -1;

    private final OaidCallback callback;
    private boolean answered;
    /** Whether InitSdk has returned: an empty answer before that waits for its code. */
    private boolean initReturned;
    private boolean emptyAnswer;

    public MiitHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void getDeviceIds(Context context) {
        int code;
        try {
            code = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Throwable e) {
            // Any throw, including a missing SDK class, becomes ERROR_NO_OAID so the callback
            // still hears.
            code = ERROR_NO_OAID;
        }
        synchronized (this) {
            initReturned = true;
        }
        // Example: InitSdk returns a nonzero code after OnSupport already gave an empty answer;
        // the callback gets that code rather than -1. If an OAID was already sent, answer returns
        // early because answered is set.
        if (code != 0) {
            answer(null, code);
        } else if (emptyAnswer) {
            answer(null, ERROR_NO_OAID);
        }
    }

    @Override
    public void OnSupport(boolean isSupported, IdSupplier supplier) {
        String oaid = isSupported && supplier != null ? supplier.getOAID() : null;
        if (!TextUtils.isEmpty(oaid)) {
            answer(oaid, 0);
            return;
        }
        synchronized (this) {
            emptyAnswer = true;
            // Before InitSdk returns, its code is not known yet, so the failure is left for
            // getDeviceIds to report.
            if (!initReturned) {
                return;
            }
        }
        answer(null, ERROR_NO_OAID);
    }

    /**
     * Being synchronized with the answered flag makes the first call win, and later calls from
     * either path are dropped; a null callback leaves answered unset.
     */
    private synchronized void answer(String oaid, int errorCode) {
        if (answered || callback == null) {
            return;
        }
        answered = true;
        if (!TextUtils.isEmpty(oaid)) {
            callback.onSuccess(oaid);
        } else {
            callback.onFailure(errorCode);
        }
    }

    public interface OaidCallback {
        void onSuccess(@NonNull String oaid);

        void onFailure(int errCode);
    }
}
