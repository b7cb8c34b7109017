/*
 * Builds a progress dialog for the given context and returns it as an AlertDialog without showing
 * it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.talratra.guang.pack.view.ProgressDialog;

public class ProgressDialogs {
    public static AlertDialog createProgressDialog(Context context){
        long startTime = System.currentTimeMillis();
        ProgressDialog progDialog = new ProgressDialog(context);
        // Non-cancelable, so the back key does not dismiss it; the caller must dismiss it
        // explicitly.
        progDialog.setCancelable(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1716171871301L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return progDialog;
    }
}
