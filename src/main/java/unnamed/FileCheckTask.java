/*
 * Defines a check task marked as not required whose execution throws FileNotFoundException when
 * the inherited file fails AndroidUtils' APK package validation.
 */
package unnamed;

import java.io.FileNotFoundException;

public class FileCheckTask extends CheckTask {
    @Override
    public boolean isRequired() throws Exception {
        return false;
    }

    @Override
    public void execute() throws Exception {
        if (!AndroidUtils.isApkPackageValid(AppHelper.getApplication(), file.getAbsolutePath())) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
