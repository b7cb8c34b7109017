/*
 * Lets code outside the UI answer a RecoverableSecurityException, whose consent request needs an
 * Activity to start. The static entry point stores the sender and the follow-up action in static
 * fields, then launches this activity. onCreate takes the sender and starts it for a result.
 * onActivityResult takes the action and runs it only on RESULT_OK. Each field is cleared as it is
 * consumed.
 */
package com.syvetor.basis.saf;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * A see-through page that asks the user for the access a {@link RecoverableSecurityException} names (e.g. to
 * delete a media file the app did not create): it starts the system's request and, when the user allows
 * it, runs the action that needed the access; then it closes.
 */
public class SAFTransActivity extends Activity {

    private static final int REQUEST_CODE = 1;

    /** The request and action of the page now starting; one request at a time. */
    private static IntentSender pendingSender;
    private static Runnable pendingAction;

    @RequiresApi(Build.VERSION_CODES.Q)
    public static void startIntentSenderForResult(Context context, RecoverableSecurityException exception, Runnable onGranted) {
        pendingSender = exception.getUserAction().getActionIntent().getIntentSender();
        pendingAction = onGranted;
        Intent intent = new Intent(context, SAFTransActivity.class);
        // Needed because context may be an application or service context, which can start an
        // activity only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation, such as a rotation, the request was already started and its result
        // still arrives in onActivityResult, so the request is not started twice.
        if (savedInstanceState != null) {
            return;
        }
        IntentSender sender = pendingSender;
        pendingSender = null;
        // If there is no stored request, for example because an earlier launch already consumed
        // it, the page closes at once.
        if (sender == null) {
            finish();
            return;
        }
        try {
            startIntentSenderForResult(sender, REQUEST_CODE, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // The request could not be started, so the action is dropped and the page closes
            // without running it.
            pendingAction = null;
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            Runnable action = pendingAction;
            pendingAction = null;
            // Any other result code, such as a cancel or a denial, closes the page without running
            // the action.
            if (resultCode == RESULT_OK && action != null) {
                action.run();
            }
            finish();
        }
    }
}
