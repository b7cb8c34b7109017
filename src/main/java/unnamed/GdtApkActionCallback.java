package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

/**
 * Told how the user answered the GDT dialog that installs a downloaded app or opens an installed one
 * ({@link GdtApkDialogHelper}).
 */
public interface GdtApkActionCallback {

    /** The user went on with the install or the open. */
    void onConfirm(GdtApkType.Type type);

    /** The user left it, or there was no app to install or open ({@link GdtApkType.Type#NO_APP}). */
    void onCancel(GdtApkType.Type type);
}
