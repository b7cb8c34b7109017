/*
 * The file field is protected so createLoader implementations can read it, and it stays null until
 * setFile is called.
 */
package unnamed;

import java.io.File;

/**
 * Makes the step that follows a finished download for the file it was handed.
 */
public abstract class InstallCreator {

    protected File file;

    public void setFile(File file) {
        this.file = file;
    }

    public abstract ILoader createLoader();
}
