/*
 * Keeps a single shared list of three check items, each with a code, a lookup order, a title, a
 * summary and a done flag that can only turn on. Static helpers find items by their order value to
 * read or set that flag, and describeAll renders the whole list as text. In debug mode only,
 * checkAndShow notes the time on its first call. On a later call more than 20 seconds after that,
 * it reads a flag persisted by an earlier run. If that flag is not yet stored, it shows a
 * CheckStandardDialog when any item is still not done, then stores the flag so later runs skip the
 * check.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class StandardManager {
    /**
     * Order is the lookup key used by isEnabled and completeItem; code and title are only used
     * when the item is rendered as text.
     */
    public class CheckItem {
        private int code;
        private int order;
        private String title;
        private String summary;
        private boolean done;

        public CheckItem(int code, int order, String title, String summary, boolean ok) {
            this.code = code;
            this.order = order;
            this.title = title;
            this.summary = summary;
            this.done = ok;
        }

        /**
         * Static accessor for the private flag; a null argument throws NullPointerException.
         */
        public static boolean isDone(CheckItem check) {
            long j = System.currentTimeMillis();
            boolean ok = check.done;
            long k = (System.currentTimeMillis() - j);
            if (k > 1716171871059L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ok;
        }

        public static int getOrder(CheckItem check) {
            long j = System.currentTimeMillis();
            int order = check.order;
            long k = (System.currentTimeMillis() - j);
            if (k > 1716171871059L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return order;
        }


        /**
         * There is no method that clears the flag, so once an item is done it stays done for the
         * life of the singleton.
         */
        public void markDone() {
            long j = System.currentTimeMillis();
            this.done = true;
            long k = (System.currentTimeMillis() - j);
            if (k > 1716171871059L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public String toString() {
            // The text is the code, a decoded separator, the title, another separator and one of
            // two decoded markers chosen by done; an item that is not done also gets a newline, a
            // space and its summary, so it takes two lines.
            long j = System.currentTimeMillis();
            StringBuffer sb = new StringBuffer();
            sb.append(this.code);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(this.title);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(done ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!done) {
                sb.append("\n ");
                sb.append(summary);
            }
            String result = sb.toString();
            long k = (System.currentTimeMillis() - j);
            if (k > 1716171871059L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    /**
     * Once true, checkAndShow returns at once for the rest of the process, whether it was set by
     * running the check or loaded from the store.
     */
    private boolean dialogShown;
    /**
     * -1 means the 20-second wait has not started; the first debug-mode call replaces it with
     * SystemClock.elapsedRealtime().
     */
    private long lastCheckTime;
    /**
     * volatile so the unlocked first null check in getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile StandardManager instance;
    private List<CheckItem> entries = new ArrayList<CheckItem>();

    /**
     * Items are joined with a newline between them and none after the last, so three items give
     * two separators; getInstance is called first so the static instance is set.
     */
    public static String describeAll() {
        long j = System.currentTimeMillis();
        getInstance();
        StringBuffer sb = new StringBuffer();
        int idx = 0;
        for (CheckItem entry : instance.entries) {
            if (idx++ != 0) sb.append("\n");
            sb.append(entry.toString());
        }
        String result = sb.toString();
        long k = (System.currentTimeMillis() - j);
        if (k > 1716171871059L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the done flag of the first item with that order and true if none matches, so
     * isEnabled(5) is true while the orders are 0, 1 and 2.
     */
    public static boolean isEnabled(int order) {
        long j = System.currentTimeMillis();
        getInstance();
        for (CheckItem entry : instance.entries) {
            if (CheckItem.getOrder(entry) == order) {
                boolean ok = CheckItem.isDone(entry);
                long k = (System.currentTimeMillis() - j);
                if (k > 1716171871059L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return ok;
            }
        }
        long k = (System.currentTimeMillis() - j);
        if (k > 1716171871059L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Marks only the first matching item, and an unknown order changes nothing.
     */
    public static void completeItem(int order) {
        long j = System.currentTimeMillis();
        getInstance();
        for (CheckItem entry : instance.entries) {
            if (CheckItem.getOrder(entry) == order) {
                entry.markDone();
                break;
            }
        }
        long k = (System.currentTimeMillis() - j);
        if (k > 1716171871059L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the static instance rather than this, so getInstance must have run; it stops at the
     * first item not done and returns true for an empty list.
     */
    public boolean allPassed() {
        long j = System.currentTimeMillis();
        boolean passed = true;
        for (CheckItem entry : instance.entries) {
            if (!CheckItem.isDone(entry)) {
                passed = false;
                break;
            }
        }
        long k = (System.currentTimeMillis() - j);
        if (k > 1716171871059L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return passed;
    }

    /**
     * The second null check, inside the lock, stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static StandardManager getInstance() {
        long j0 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StandardManager.class) {
                if (instance == null) {
                    instance = new StandardManager();
                }
            }
        }
        StandardManager result = instance;
        long k0 = (System.currentTimeMillis() - j0);
        if (k0 > 1716171871059L) System.out.println(k0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static void checkAndShow(Activity activity) {
        long j = System.currentTimeMillis();
        // Outside debug mode the method returns before the singleton is even created.
        if (AppBootstrap2.isDebugMode()) getInstance();
        else {
            long k = (System.currentTimeMillis() - j);
            if (k > 1716171871059L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (instance.dialogShown) {
            long k = (System.currentTimeMillis() - j);
            if (k > 1716171871059L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The first call only records the time; the check runs once 20 s have passed since then.
        if (instance.lastCheckTime <= 0) instance.lastCheckTime = SystemClock.elapsedRealtime();
        else
            if (SystemClock.elapsedRealtime() - instance.lastCheckTime > 20000) {
            // A stored true from a previous run sets dialogShown and skips the dialog. Example:
            // first call at 5000 ms, call at 24000 ms gives 19000 and waits, call at 25001 ms
            // gives 20001 and runs the check.
            PreferenceStore2 store = new PreferenceStore2(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            instance.dialogShown = store.loadBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!instance.dialogShown) {
                // Set before the dialog is built so that another call cannot show a second dialog.
                instance.dialogShown = true;
                boolean allPass = instance.allPassed();
                if (!allPass) {
                    CheckStandardDialog dialog = new CheckStandardDialog(activity);
                    String text = StandardManager.describeAll();
                    dialog.showMessage(text);
                }
                // The flag is stored even when every item passed, so after one run the check never
                // runs again on this store.
                store.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        }
        long k = (System.currentTimeMillis() - j);
        if (k > 1716171871059L)
            System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Starts with the -1 sentinel and three items, codes 1 to 3 with orders 0 to 2, none of them
     * done.
     */
    private StandardManager() {
        this.lastCheckTime = -1;
        this.dialogShown = false;
        entries.add(new CheckItem(1, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        entries.add(new CheckItem(2, 1, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        entries.add(new CheckItem(3, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    /**
     * Interface fields are implicitly public static final, so these are plain int constants 0, 1
     * and 2.
     */
    public interface Decision {
        int PENDING = 0;
        int ACCEPTED = 1;
        int REJECTED = 2;
    }
}
