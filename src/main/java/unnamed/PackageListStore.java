/*
 * Keeps a list of package names that persists across launches as a single delimited string in a
 * preference store. A lazily created singleton loads that string once at construction. setPackages
 * replaces the in-memory list and rewrites storage only when the contents differ.
 * findInstalledPackage returns the first listed package that is installed on the device.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PackageListStore {
    private List<String> packages;
    /**
     * Field initializers run before the constructor body, so store is ready when the constructor
     * reads from it.
     */
    private PreferenceStore2 store = new PreferenceStore2(AppBootstrap2.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * The field is volatile so the double-checked read in getInstance sees a fully constructed
     * object.
     */
    private static volatile PackageListStore instance;

    public PackageListStore() {
        // When nothing is stored, packages stays null. Otherwise it is a fixed-size list backed by
        // the split array.
        String value = store.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(value)) {
            String[] arr = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.packages = Arrays.asList(arr);
        }
    }

    /**
     * If the constructor throws, the exception is rethrown and instance stays null, so the next
     * call tries again.
     */
    public static PackageListStore getInstance() {
        long startTime = System.currentTimeMillis();
        PackageListStore result = instance;
        if (result == null) {
            synchronized (PackageListStore.class) {
                try {
                    result = instance;
                    if (result == null) {
                        result = new PackageListStore();
                        instance = result;
                    }
                } catch (Throwable e) {
                    long endTime = System.currentTimeMillis();
                    long time = endTime - startTime;
                    if (time > 1716171870952L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171870952L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true when the list changed. It counts as unchanged when the sizes match and every
     * old item occurs somewhere in the new list. For example, old [a,b] and new [b,a] give no
     * write and false. Duplicates are not counted, so old [a,a] and new [a,b] also count as
     * unchanged.
     */
    public boolean setPackages(List<String> packages) {
        long startTime = System.currentTimeMillis();
        int size = this.packages == null ? 0 : this.packages.size();
        int size1 = packages == null ? 0 : packages.size();
        boolean flag = true;
        if (size != size1) {
            flag = false;
        } else if (size > 0) {
            for (String oldItem : this.packages) {
                boolean appeared = false;
                Iterator<String> iterator = packages.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().equals(oldItem)) {
                        appeared = true;
                        break;
                    }
                }
                if (!appeared) {
                    flag = false;
                    break;
                }
            }
        }
        // The new list replaces the old reference even when it counts as unchanged, and it is
        // stored as given.
        this.packages = packages;
        if (!flag) {
            StringBuffer sb = new StringBuffer();
            // A null list is written as an empty string, which the constructor loads back as a
            // null list.
            if (packages != null) {
                for (String item : packages) {
                    if (sb.length() > 0) {
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    sb.append(item);
                }
            }
            store.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171870952L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return !flag;
    }

    /**
     * Checks packages in list order and returns the first one installed. It returns null when the
     * list is null or empty, or when none is installed.
     */
    public String findInstalledPackage() {
        long startTime = System.currentTimeMillis();
        if (packages != null && packages.size() > 0) {
            for (String pkg : packages) {
                if (AppUtils2.isPackageInstalled(AppBootstrap2.getApp(), pkg)) {
                    long endTime = System.currentTimeMillis();
                    long time = endTime - startTime;
                    if (time > 1716171870952L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return pkg;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1716171870952L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
