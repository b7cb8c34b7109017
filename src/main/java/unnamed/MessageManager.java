/*
 * Provides one shared manager that hands listener registration to the PositionPreloader singleton
 * and fetches item lists from AdLoaderSelector. Callers get it through getInstance, register an
 * Observer2 typed on AdTypeResolver with addListener, and later pass that observer to
 * removeListener. Both calls go straight to PositionPreloader, so registrations are kept there and
 * not here. Every method times itself with System.currentTimeMillis and prints the elapsed
 * milliseconds, followed by a decoded suffix, only when that duration exceeds a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {

    private final List<Observer2<AdTypeResolver>> listeners = new ArrayList<>();

    /**
     * Delegates to the nested holder, whose static field is created when the JVM first initialises
     * that class, so every caller receives the same object.
     */
    public static MessageManager getInstance() {
        long nowDate = System.currentTimeMillis();
        MessageManager messageManager = InstanceHolder.getInstance();
        long endDate1 = System.currentTimeMillis();
        // The duration is printed only when it is greater than this fixed constant; the same check
        // closes every method in this file.
        if (endDate1 - nowDate > 1716171870920L) {
            System.out.println((endDate1 - nowDate) + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return messageManager;
    }

    /**
     * Returns true on every call whatever PositionPreloader does with the listener, so the result
     * cannot tell a caller whether it was already registered.
     */
    public boolean addListener(Observer2<AdTypeResolver> listener) {
        long nowDate = System.currentTimeMillis();
        PositionPreloader.getInstance().addListener(listener);
        boolean instance = true;
        long endDate = System.currentTimeMillis();
        if (endDate - nowDate > 1716171870920L) {
            System.out.println((endDate - nowDate) + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return instance;
    }

    /**
     * source must be non-null; size is passed through unchanged, so the length of the result and
     * whether it can be empty are decided by AdLoaderSelector.getAdItems.
     */
    public List<AdTypeResolver> getMessages(@NonNull String source, int size) {
        long nowDate = System.currentTimeMillis();
        List<AdTypeResolver> list = AdLoaderSelector.getAdItems(source, size);
        long endDate = System.currentTimeMillis();
        if (endDate - nowDate > 1716171870920L) {
            System.out.println((endDate - nowDate) + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return list;
    }



    public void removeListener(Observer2<AdTypeResolver> listener) {
        long nowDate = System.currentTimeMillis();
        // Removal is delegated entirely; what happens for an observer that was never added is
        // decided by PositionPreloader.
        PositionPreloader.getInstance().removeListener(listener);
        long endDate = System.currentTimeMillis();
        if (endDate - nowDate > 1716171870920L) {
            System.out.println((endDate - nowDate) + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
    }

    /**
     * Initialisation-on-demand holder: mInstance is built once, when this class is first
     * initialised, which happens on the first call that reaches it.
     */
    public static final class InstanceHolder {
        //这是一个静态常量，类型为 MessageManager，确保只有一个实例。
        private static final MessageManager mInstance = new MessageManager();

        private InstanceHolder() {
        }

        /**
         * The outer getInstance times this call as well, so one lookup can run the threshold check
         * twice.
         */
        public static MessageManager getInstance() {
            long nowDate = System.currentTimeMillis();
            MessageManager messageManager = mInstance;
            long endDate1 = System.currentTimeMillis();
            if (endDate1 - nowDate > 1716171870920L) {
                System.out.println((endDate1 - nowDate) + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return messageManager;
        }
    }

}
