/*
 * Static network checks for Android code. isVpnActive walks the device's network interfaces and
 * returns true at the first one that has either of two fixed decoded names. Any Throwable raised
 * while listing them is printed and counts as no match. isNetworkAvailable goes from the Context
 * to the ConnectivityManager service and then to the active NetworkInfo, returning false at the
 * first null and otherwise that network's isAvailable flag. Both methods run the same elapsed-time
 * print before every return.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {

    public static boolean isVpnActive() {
        long time = System.currentTimeMillis();
        try {
            // Collections.list copies the enumeration for the for-each loop. If
            // getNetworkInterfaces returns null, Collections.list throws, and the catch below
            // turns that into false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // The names are compared exactly and case-sensitively, so an interface whose name
                // differs only in case does not match.
                if (networkInterface.getName()
                        .equals(StringDecoder.decode(new byte[]{},
                                new byte[]{})) || networkInterface.getName()
                        .equals(StringDecoder.decode(new byte[]{},
                                new byte[]{}))) {
                    time = System.currentTimeMillis() - time;

                    if (time > 1716171871345L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;

        if (time > 1716171871345L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    public static boolean isNetworkAvailable(Context context) {
        long time = System.currentTimeMillis();
        // A null context gives false instead of a NullPointerException.
        if (context == null) {
            time = System.currentTimeMillis() - time;

            if (time > 1716171871345L) {
                System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        } else {
            // getSystemService returns null for a name it does not know, and the next check turns
            // that into false.
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (connectivityManager == null) {
                time = System.currentTimeMillis() - time;

                if (time > 1716171871345L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // With no active network, for example in airplane mode, this is null and the
                // method reports false.
                if (activeNetworkInfo == null) {
                    time = System.currentTimeMillis() - time;

                    if (time > 1716171871345L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return false;
                } else {
                    // isAvailable tells whether connectivity is possible, which is not the same as
                    // being connected.
                    boolean available = activeNetworkInfo.isAvailable();
                    time = System.currentTimeMillis() - time;

                    if (time > 1716171871345L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return available;
                }
            }
        }
    }

}
