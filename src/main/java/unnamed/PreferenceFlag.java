/*
 * Stores one on/off flag in the application's user SharedPrefs and exposes it through FlagSetting
 * from a single shared instance. isEnabled reads it with default false; setEnabled writes it and
 * returns commit2's result.
 */
package unnamed;

public class PreferenceFlag implements FlagSetting {

    public static PreferenceFlag getInstance() {
        return SingletonHolder.obtain();
    }

    @Override
    public boolean isEnabled() {
        SharedPrefs u = SharedPrefs.getUserPreferences(AppContext.getApplication());
        return u.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean flag) {
        SharedPrefs u = SharedPrefs.getUserPreferences(AppContext.getApplication());
        u.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        return u.commit2();
    }

    /**
     * INSTANCE is created once, when the JVM first initializes this holder class.
     */
    public static class SingletonHolder {
        private final static PreferenceFlag INSTANCE = new PreferenceFlag();

        private SingletonHolder() {
        }

        public static PreferenceFlag obtain() {
            return INSTANCE;
        }
    }
}
